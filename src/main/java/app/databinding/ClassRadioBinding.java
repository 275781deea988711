/*
 * Declares the typed handle for the item_class layout, which exposes one radio button. The static
 * methods create or find the binding for that layout and return it under this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennoto.rentalcars.R;

/**
 * Binding for item_class: the views and variables that callers reach.
 */
public abstract class ClassRadioBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton rbClass;

    /**
     * Passes 0 to super, so this level observes no fields; it only stores the radio button.
     */
    protected ClassRadioBinding(DataBindingComponent bindingComponent, View root, RadioButton rbClass) {
        super((Object) bindingComponent, root, 0);
        this.rbClass = rbClass;
    }

    @NonNull
    public static ClassRadioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.item_class, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ClassRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is false, parent only supplies layout params and the root comes back
        // detached.
        return inflateInternal(inflater, R.layout.item_class, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ClassRadioBinding bind(@NonNull View view) {
        return (ClassRadioBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_class);
    }
}
