/*
 * Binds the currency list layout. A four-slot map holds the root ConstraintLayout, the search
 * field, the no-results label and the currency list, and these are passed to CurrencyBinding. A
 * CurrencyViewModel is the only variable; setting it marks bit 0x1 and requests a rebind.
 * executeBindings only clears the flags, since the views carry no bound expressions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.zennoto.rentalcars.BR;
import com.zennoto.rentalcars.R;
import currency.viewmodel.CurrencyViewModel;
import databinding.CurrencyBinding;

/**
 * Maps layout activity_currency onto CurrencyBinding.
 */
public class ActivityCurrencyBinding extends CurrencyBinding {
    /**
     * Gives each id its slot, from 1 to 3, with slot 0 reserved for the root.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.search_field, 1);
        viewsWithIds.put(R.id.no_results, 2);
        viewsWithIds.put(R.id.currency_list, 3);
    }


    /** One bit per variable, then one for invalidateAll. */
    public long dirtyFlags = -1L;

    public ActivityCurrencyBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Four slots: the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private ActivityCurrencyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the layout: an EditText, a TextView and a RecyclerView, in slot
        // order.
        super(bindingComponent, root, (EditText) bindings[1], (TextView) bindings[2], (RecyclerView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Starts the binding dirty with the invalidateAll bit so that the first frame runs a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind and clears any earlier variable bit.
            dirtyFlags = 0x2L;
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
        // Returns true only for BR.viewModel; any other id returns false so the caller can tell
        // the variable is unknown.
        if (BR.viewModel == variableId) {
            setViewModel((CurrencyViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CurrencyViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Setting the view model after construction gives flags of 0x3 until the next
            // executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no field change requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        // The read and reset share the lock, so a setter racing with binding keeps its bit for the
        // next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Nothing in this layout is bound to an expression.
    }
}
