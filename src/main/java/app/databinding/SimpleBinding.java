/*
 * Adds nothing to ViewDataBinding: the constructor forwards component, root and observable field
 * count unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the layouts that keep no view fields and no variables (chip_item,
 * fragment_bottom_notification).
 */
public abstract class SimpleBinding extends ViewDataBinding {
    public SimpleBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
