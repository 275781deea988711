/*
 * Declares the typed handle for the item_destination_hotel layout: a root container, an icon, name
 * and type texts, and one DestinationModel variable. Callers set the model through setDestination,
 * which a subclass implements, and read it back with getDestination. The static methods inflate or
 * bind the layout under this type.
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
import com.zennoto.rentalcars.dataprovider.DestinationModel;

/**
 * Binding for item_destination_hotel: the views and variables that callers reach.
 */
public abstract class DestinationItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView typeText;
    /**
     * Null until a subclass assigns it; getDestination returns whatever is stored here.
     */
    @Nullable
    protected DestinationModel mDestination;

    protected DestinationItemBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, ImageView icon, TextView nameText, TextView typeText) {
        // Passes 0 to super, so the model is not observed at this level.
        super((Object) bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.nameText = nameText;
        this.typeText = typeText;
    }

    @Nullable
    public DestinationModel getDestination() {
        return mDestination;
    }

    /**
     * Abstract, so the concrete binding decides how a new model reaches the views; null is
     * accepted.
     */
    public abstract void setDestination(@Nullable DestinationModel destination);

    @NonNull
    public static DestinationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.item_destination_hotel, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DestinationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, parent only supplies layout params and the root comes back
        // detached.
        return inflateInternal(inflater, R.layout.item_destination_hotel, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DestinationItemBinding bind(@NonNull View view) {
        return (DestinationItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_destination_hotel);
    }
}
