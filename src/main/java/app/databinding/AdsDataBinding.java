/*
 * Base ad binding that keeps the title TextView and the AdsData field. AdsDetailBinding sets that
 * field through variable id 1 and reads it when it writes text.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennoto.rentalcars.dataprovider.AdsData;

public abstract class AdsDataBinding extends ViewDataBinding {


    public final TextView titleView;

    public AdsDataBinding(DataBindingComponent dataBindingComponent, View root, TextView textView) {
        super((Object) dataBindingComponent, root, 0);
        this.titleView = textView;
    }

    public AdsData ads;
}
