/*
 * Concrete binding for the cash_item layout. It takes the three views from its caller and stores
 * them through CurrencyItemBinding, and it keeps the standard dirty-flag cycle although nothing is
 * bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.zennoto.rentalcars.R;

/**
 * Maps layout cash_item onto CurrencyItemBinding.
 */
public class CashItemBinding extends CurrencyItemBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Gives each view id a slot in the bindings array, 1 to 3, in the same order as the
        // constructor parameters.
        viewsWithIds.put(R.id.icon_view, 1);
        viewsWithIds.put(R.id.currency_view, 2);
        viewsWithIds.put(R.id.abbreviation_view, 3);
    }


    /** One bit per variable, then one for invalidateAll. */
    public long dirtyFlags = -1L;

    public CashItemBinding(DataBindingComponent bindingComponent, View root, ImageView iconView, TextView currencyView, TextView abbreviationView) {
        // No lookup happens here: the caller passes views already found, and the parent
        // constructor stores them and registers no observed fields.
        super(bindingComponent, root, iconView, currencyView, abbreviationView);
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

    /**
     * Returns false for every id, telling the caller that this layout declares no such variable.
     */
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
