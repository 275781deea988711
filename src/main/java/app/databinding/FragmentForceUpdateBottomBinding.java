/*
 * Gives typed access to the fragment_force_update_bottom layout: the static inflate and bind
 * methods create or attach the binding through the default DataBindingComponent. The layout
 * declares no variables and no observed fields, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear dirtyFlags, and no pass ever changes a view.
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
 * Binding for fragment_force_update_bottom.
 */
public class FragmentForceUpdateBottomBinding extends ViewDataBinding {


    @NonNull
    public static FragmentForceUpdateBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return inflateInternal(inflater, R.layout.fragment_force_update_bottom, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentForceUpdateBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_force_update_bottom, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentForceUpdateBottomBinding bind(@NonNull View view) {
        // The result is cast to this class, so the view passed in must have been inflated from
        // fragment_force_update_bottom.
        return (FragmentForceUpdateBottomBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_force_update_bottom);
    }

    /**
     * The static block adds no entries, so this map stays empty.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
    }


    /** One bit per variable, then one for invalidateAll. */
    public long dirtyFlags = -1L;

    public FragmentForceUpdateBottomBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, 0x1 is the only bit this class uses, so assigning it instead of
            // or-ing loses nothing.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, because dirtyFlags starts at
            // -1 with every bit set.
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
            // Reading and clearing under the same lock means a bit set by another thread after
            // this point stays set for the next pass.
            dirtyFlags = 0;
        }
        // Nothing in this layout is bound to an expression.
    }
}
