/*
 * Binds item_cmp_ads and exposes its rootLayout view: the static inflate and bind methods create
 * the binding through the default DataBindingComponent, and the constructor stores the
 * ConstraintLayout it is given. The layout has no variables and observes no fields, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear dirtyFlags, and
 * no pass writes to a view.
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
 * Binding for item_cmp_ads.
 */
public class ItemCmpAdsBinding extends ViewDataBinding {
    /**
     * Assigned once by the constructor from its rootLayout argument, separately from the root View
     * passed to the superclass.
     */
    @NonNull
    public final ConstraintLayout rootLayout;


    @NonNull
    public static ItemCmpAdsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing; the caller adds the root view itself.
        return inflateInternal(inflater, R.layout.item_cmp_ads, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCmpAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_cmp_ads, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCmpAdsBinding bind(@NonNull View view) {
        // Casts the result, so the view must come from item_cmp_ads.
        return (ItemCmpAdsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_cmp_ads);
    }

    /**
     * Left empty, as the static block adds no entries.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
    }


    /** One bit per variable, then one for invalidateAll. */
    public long dirtyFlags = -1L;

    public ItemCmpAdsBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout) {
        // Zero local fields, so nothing is ever observed.
        super((Object) bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single bit in use, since there are no variables.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings first clears the flags, because they
            // start at -1.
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
            // Cleared under the lock so a bit set by a later invalidateAll waits for the next
            // pass.
            dirtyFlags = 0;
        }
        // Nothing in this layout is bound to an expression.
    }
}
