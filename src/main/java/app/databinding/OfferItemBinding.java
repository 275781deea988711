/*
 * Base binding for an offer item that holds an image, a label TextView and the OfferItem it shows.
 * This base declares no setter for the offer.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennoto.rentalcars.dataprovider.OfferItem;

public abstract class OfferItemBinding extends ViewDataBinding {
    public final ImageView imageView;


    public final TextView labelView;

    public OfferItemBinding(DataBindingComponent dataBindingComponent, View root, ImageView imageView, TextView textView) {
        super((Object) dataBindingComponent, root, 0);
        this.imageView = imageView;
        this.labelView = textView;
    }

    public OfferItem offer;
}
