/*
 * Connects the title_item layout to FilterItemBinding without binding any data: the views go to
 * the base class and executeBindings only clears the dirty flags. dirtyFlags starts at -1, so a
 * pass is pending from construction even though nothing here calls invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.zennoto.rentalcars.R;

/**
 * Maps layout title_item onto FilterItemBinding.
 */
public class TitleItemBinding extends FilterItemBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Ids map to slots 2, 3 and 5 of the bindings array; slots 0, 1 and 4 have no entry here.
        viewsWithIds.put(R.id.title_view, 2);
        viewsWithIds.put(R.id.action_view, 3);
        viewsWithIds.put(R.id.divider_view, 5);
    }


    /** One bit per variable, then one for invalidateAll. */
    public long dirtyFlags = -1L;

    /**
     * Arguments follow the names in string order: divider, title, action.
     */
    public TitleItemBinding(DataBindingComponent bindingComponent, View root, View dividerView, TextView titleView, TextView actionView) {
        super(bindingComponent, root, dividerView, titleView, actionView);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            dirtyFlags = 0;
        }
        // Nothing in this layout is bound to an expression.
    }
}
