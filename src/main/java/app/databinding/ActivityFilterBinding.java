/*
 * Binds the filter layout. Seven slots hold the root ConstraintLayout, the minimum and maximum
 * price labels, a RangeSeekBar and three RecyclerViews for titles, car classes and policies, all
 * handed to FilterBinding. A FilterViewModel is the only variable. Setting it marks bit 0x1 and
 * requests a rebind, invalidateAll uses 0x2, and executeBindings clears the flags without binding
 * any expression.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import app.filter.FilterViewModel;
import com.zennoto.rentalcars.BR;
import com.zennoto.rentalcars.R;
import databinding.FilterBinding;
import it.sephiroth.android.library.rangeseekbar.RangeSeekBar;

/**
 * Maps layout activity_filter onto FilterBinding.
 */
public class ActivityFilterBinding extends FilterBinding {
    /**
     * Maps ids to slots 1 to 6; slot 0 is the root.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.min_price_text, 1);
        viewsWithIds.put(R.id.max_price_text, 2);
        viewsWithIds.put(R.id.price_range, 3);
        viewsWithIds.put(R.id.titles_list, 4);
        viewsWithIds.put(R.id.car_class_list, 5);
        viewsWithIds.put(R.id.policies_list, 6);
    }


    /** One bit per variable, then one for invalidateAll. */
    public long dirtyFlags = -1L;

    public ActivityFilterBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Seven slots: the root plus the six ids in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewsWithIds));
    }

    private ActivityFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 must be the library's RangeSeekBar and slots 4 to 6 must be RecyclerViews, or the
        // casts throw ClassCastException.
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (RangeSeekBar) bindings[3], (RecyclerView) bindings[4], (RecyclerView) bindings[5], (RecyclerView) bindings[6]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass covers every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 sits above the view model's 0x1 and replaces any earlier bits.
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
        // Only BR.viewModel is accepted; a value of another type throws ClassCastException, and
        // other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((FilterViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FilterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // For example, flags of 0x2 from the constructor become 0x3 once a view model is set.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field of the view model is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        // Taking and clearing the flags under one lock keeps a bit set during binding for the next
        // pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Nothing in this layout is bound to an expression.
    }
}
