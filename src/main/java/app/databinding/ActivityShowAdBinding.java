/*
 * Connects the ad screen's headline, message, loading bar and error text to the observable fields
 * of an AdsViewModel. setViewModel stores the model and sets bit 0x10, a change in any observed
 * field sets one of bits 0 to 3 through onFieldChange, and invalidateAll sets 0x20.
 * executeBindings then takes the flags and updates only the views whose mask they hit. Each pass
 * re-registers the four fields of the current view model, so swapping the model moves the
 * listeners with it.
 */
package app.databinding;

import ads.ui.AdsViewModel;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;
import com.zennoto.rentalcars.BR;
import com.zennoto.rentalcars.R;

/**
 * Maps layout activity_show_ad onto ShowAdBinding.
 */
public class ActivityShowAdBinding extends ShowAdBinding {
    /**
     * Only the recycler view has an id and takes slot 1. Slots 2 to 5 hold the bound views and
     * slot 0 is the root, so mapBindings builds 6 slots.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.recycler_view, 1);
    }


    /** The headline, message, loading bar and error text, bound to the view model's fields. */
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final ProgressBar mboundView4;
    private final TextView mboundView5;

    /** One bit per observed field (headline, description, isLoading, hasError), one for the view model, one for invalidateAll. */
    public long dirtyFlags = -1L;

    public ActivityShowAdBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewsWithIds));
    }

    private ActivityShowAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The recycler view goes to the ShowAdBinding base. The four bound views stay here because
        // only this class updates them.
        super(bindingComponent, root, (RecyclerView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (ProgressBar) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (TextView) bindings[5];
        mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies in every mask that executeBindings uses, so the next pass refreshes all
            // four views.
            dirtyFlags = 0x20L;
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
        if (BR.viewModel == variableId) {
            setViewModel((AdsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AdsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 is in every mask, because a new view model can change all four fields at
            // once.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields 0 to 3 are the view model's headline, description, isLoading and hasError.
        if (localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized (this) {
            // Turns the slot number into a bit: a change to isLoading, slot 2, sets 0x4.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        AdsViewModel viewModel = mViewModel;
        // With no view model all four fields are null. The code below then clears both texts and
        // hides the loading bar and the error text.
        ObservableField<String> headline = viewModel == null ? null : viewModel.getHeadline();
        ObservableField<String> description = viewModel == null ? null : viewModel.getDescription();
        ObservableField<Boolean> isLoading = viewModel == null ? null : viewModel.isLoading();
        ObservableField<Boolean> hasError = viewModel == null ? null : viewModel.getHasError();
        // Ties slot N to the current field, so its later changes arrive as onFieldChange with
        // localFieldId N. The slot order here must match the bit layout used by the masks.
        updateRegistration(0, headline);
        updateRegistration(1, description);
        updateRegistration(2, isLoading);
        updateRegistration(3, hasError);
        // 0x31 combines the headline bit with the view model and invalidateAll bits. Example:
        // after onFieldChange(3) the flags are 0x8, which misses this mask and matches only 0x38.
        if ((flags & 0x31L) != 0) {
            mboundView2.setText(headline == null ? null : headline.get());
        }
        if ((flags & 0x32L) != 0) {
            mboundView3.setText(description == null ? null : description.get());
        }
        if ((flags & 0x34L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset isLoading hides the bar.
            mboundView4.setVisibility(isLoading != null && safeUnbox(isLoading.get()) ? View.VISIBLE : View.GONE);
        }
        if ((flags & 0x38L) != 0) {
            mboundView5.setVisibility(hasError != null && safeUnbox(hasError.get()) ? View.VISIBLE : View.GONE);
        }
    }
}
