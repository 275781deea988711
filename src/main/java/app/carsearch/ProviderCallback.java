/*
 * Callback that receives a chosen ProviderModel together with a name string.
 */
package app.carsearch;

import com.zennoto.rentalcars.dataprovider.ProviderModel;

public interface ProviderCallback {
    void onProviderSelected(ProviderModel model, String name);
}
