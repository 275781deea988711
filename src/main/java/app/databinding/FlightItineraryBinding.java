/*
 * Declares the typed handle for the item_mutli_flights layout, exposing two images and four texts
 * as fixed fields. It declares no variables. The static methods inflate or bind the layout and
 * return the result under this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennoto.rentalcars.R;

/**
 * Binding for item_mutli_flights: the views and variables that callers reach.
 */
public abstract class FlightItineraryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView card;
    @NonNull
    public final ImageView imageView12;
    @NonNull
    public final TextView textView14;
    @NonNull
    public final TextView textView16;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView titleText;

    protected FlightItineraryBinding(DataBindingComponent bindingComponent, View root, ImageView card, ImageView imageView12, TextView textView14, TextView textView16, TextView textView7, TextView titleText) {
        // Passes 0 to super, so no fields are observed; the six views are stored in
        // constructor-argument order.
        super((Object) bindingComponent, root, 0);
        this.card = card;
        this.imageView12 = imageView12;
        this.textView14 = textView14;
        this.textView16 = textView16;
        this.textView7 = textView7;
        this.titleText = titleText;
    }

    @NonNull
    public static FlightItineraryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root comes back detached and no parent layout params are
        // applied.
        return inflateInternal(inflater, R.layout.item_mutli_flights, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlightItineraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_mutli_flights, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlightItineraryBinding bind(@NonNull View view) {
        // The view is expected to be the root of an item_mutli_flights layout; the result is cast
        // to this type.
        return (FlightItineraryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_mutli_flights);
    }
}
