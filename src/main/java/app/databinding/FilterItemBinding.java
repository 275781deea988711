/*
 * Declares the typed handle for the title_item layout, exposing a divider, a title text and an
 * action text. The static methods inflate or bind that layout and return it under this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennoto.rentalcars.R;

/**
 * Binding for title_item: the views and variables that callers reach.
 */
public abstract class FilterItemBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, unlike the two text fields.
     */
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView actionView;

    protected FilterItemBinding(DataBindingComponent bindingComponent, View root, View dividerView, TextView titleView, TextView actionView) {
        // Passes 0 to super, so no fields are observed and the views are only stored.
        super((Object) bindingComponent, root, 0);
        this.dividerView = dividerView;
        this.titleView = titleView;
        this.actionView = actionView;
    }

    @NonNull
    public static FilterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.title_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.title_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FilterItemBinding bind(@NonNull View view) {
        // The view is expected to be the root of a title_item layout; the result is cast to this
        // type.
        return (FilterItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.title_item);
    }
}
