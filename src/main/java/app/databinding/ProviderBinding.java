/*
 * Base binding for a provider row. It holds title, subtitle, price and detail TextViews and a
 * ProviderModel, with an abstract setter and a static inflate for the car_deal_item layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennoto.rentalcars.R;
import com.zennoto.rentalcars.dataprovider.ProviderModel;

public abstract class ProviderBinding extends ViewDataBinding {

    public static final int NO_ID;

    public final TextView detailView;


    public final TextView priceView;


    public final TextView subtitleView;


    public final TextView titleView;

    static {
        NO_ID = 0;
    }

    /**
     * Parameters arrive as title, subtitle, price and detail, while the fields are declared with
     * detail first, so match them by name rather than by position.
     */
    public ProviderBinding(DataBindingComponent dataBindingComponent, View root, TextView title,
                           TextView subtitle, TextView priceView, TextView detail) {
        super((Object) dataBindingComponent, root, 0);
        this.titleView = title;
        this.subtitleView = subtitle;
        this.priceView = priceView;
        this.detailView = detail;
    }


    public abstract void setProvider(@Nullable ProviderModel providerModel);

    public ProviderModel provider;

    /**
     * Inflates car_deal_item through the default component and attaches it to parent when asked. A
     * binding of another class for that layout throws ClassCastException at this return.
     */
    public static ProviderBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.car_deal_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
