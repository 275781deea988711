/*
 * Binds the fragment_setting layout, which declares no variables and observes no fields. The
 * static inflate and bind methods create the binding through the default DataBindingComponent, and
 * the constructor maps the root alone and requests a first pass. Since nothing is bound to an
 * expression, every pass just clears dirtyFlags, and setVariable and onFieldChange always answer
 * false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennoto.rentalcars.R;

/**
 * Binding for fragment_setting.
 */
public class FragmentSettingBinding extends ViewDataBinding {


    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any parent; the caller adds the root view where it belongs.
        return inflateInternal(inflater, R.layout.fragment_setting, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_setting, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSettingBinding bind(@NonNull View view) {
        // Casts the result, so the view must come from fragment_setting.
        return (FragmentSettingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_setting);
    }

    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
    }


    /** One bit per variable, then one for invalidateAll. */
    public long dirtyFlags = -1L;

    public FragmentSettingBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // A single slot for the root; the empty viewsWithIds maps no child view by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, viewsWithIds));
    }

    private FragmentSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are reserved, so nothing is observed and no field change can mark this
        // binding dirty.
        super((Object) bindingComponent, root, 0);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, which here only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single bit in use, as the layout has no variables.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True right after construction and after invalidateAll, until executeBindings runs.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables in this layout.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            // The flags are cleared under the lock so a bit set concurrently afterwards waits for
            // the next pass.
            dirtyFlags = 0;
        }
        // Nothing in this layout is bound to an expression.
    }
}
