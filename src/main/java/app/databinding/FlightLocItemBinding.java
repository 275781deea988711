/*
 * Declares the typed handle for the item_flight_destination layout: a root container, an icon,
 * name, city and ap texts, and one FlightLocModel variable. setModel is left to a subclass, and
 * getModel reads back what is stored. The static methods inflate or bind the layout under this
 * type.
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
import com.zennoto.rentalcars.dataprovider.FlightLocModel;

/**
 * Binding for item_flight_destination: the views and variables that callers reach.
 */
public abstract class FlightLocItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView cityText;
    @NonNull
    public final TextView apText;
    /**
     * Null until a subclass assigns it; it is protected, so callers go through getModel and
     * setModel.
     */
    @Nullable
    protected FlightLocModel mModel;

    protected FlightLocItemBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, ImageView iconView, TextView nameText, TextView cityText, TextView apText) {
        // Passes 0 to super, so the model is not observed at this level.
        super((Object) bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.nameText = nameText;
        this.cityText = cityText;
        this.apText = apText;
    }

    @Nullable
    public FlightLocModel getModel() {
        return mModel;
    }

    /**
     * Abstract, so the concrete binding decides how a new model reaches the views; null is
     * accepted.
     */
    public abstract void setModel(@Nullable FlightLocModel model);

    @NonNull
    public static FlightLocItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.item_flight_destination, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlightLocItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, parent only supplies layout params and the root comes back
        // detached.
        return inflateInternal(inflater, R.layout.item_flight_destination, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlightLocItemBinding bind(@NonNull View view) {
        return (FlightLocItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_flight_destination);
    }
}
