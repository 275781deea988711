/*
 * Binds HotelSearchViewModel's noResults flag to the visibility of one text view and keeps the
 * other views as fields for the screen's code. Unlike the bindings that call mapBindings, the
 * constructor receives the views already found and only stores them, three of them also under the
 * boundView1 to boundView3 names. setViewModel and onFieldChange set dirty bits and request a
 * rebind. executeBindings clears the bits, re-registers on noResults and applies the visibility;
 * the bits are 0x1 for noResults, 0x2 for the view model and 0x4 for a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;
import app.hotels.HotelSearchViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.zennoto.rentalcars.BR;
import com.zennoto.rentalcars.R;
import databinding.HotelLocBinding;

/**
 * Maps layout activity_hotel_loc onto HotelLocBinding: the empty state (boundView16) shows while
 * the view model's noResults is true.
 */
public class ActivityHotelLocBinding extends HotelLocBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.btn_clear, 6);
        viewsWithIds.put(R.id.et_search, 11);
        viewsWithIds.put(R.id.tv_header, 17);
        viewsWithIds.put(R.id.rv_destinations, 18);
    }

    @NonNull
    public final ShimmerFrameLayout boundView1;
    @NonNull
    public final ImageView boundView2;
    @NonNull
    public final TextView boundView3;
    @NonNull
    public final TextView boundView16;

    /** One bit for the observed noResults, one for the view model, one for invalidateAll. */
    public long dirtyFlags = -1L;

    /**
     * Nothing here calls invalidateAll; because dirtyFlags starts at -1, hasPendingBindings
     * reports true until the first executeBindings clears it.
     */
    public ActivityHotelLocBinding(DataBindingComponent bindingComponent, View root, RecyclerView rvDestinations, ImageView btnClear, ImageView btnCancel, ShimmerFrameLayout shimmerLayout, EditText etSearch, TextView tvHeader, TextView tvTitle, TextView boundView16) {
        super(bindingComponent, root, rvDestinations, btnClear, btnCancel, shimmerLayout, etSearch, tvHeader, tvTitle);
        // boundView1 to boundView3 are the same objects as the shimmerLayout, btnCancel and
        // tvTitle passed to the superclass, so either name reaches the same view.
        this.boundView1 = shimmerLayout;
        this.boundView2 = btnCancel;
        this.boundView3 = tvTitle;
        // boundView16 is the only view whose state this class sets.
        this.boundView16 = boundView16;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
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
            setViewModel((HotelSearchViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HotelSearchViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings; until that pass runs, the field-0 listener still sits on the
        // old view model's noResults.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the view model's noResults.
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // The bits are swapped out under the lock, so a change that arrives mid-pass triggers
            // another pass instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        HotelSearchViewModel viewModel = mViewModel;
        if ((flags & 0x7L) != 0) {
            ObservableField<Boolean> noResults = viewModel == null ? null : viewModel.getNoResults();
            // Field slot 0 follows whichever noResults the current view model returns, and
            // onFieldChange checks for that same slot number.
            updateRegistration(0, noResults);
            // A null view model, null field or null value unboxes to false, which hides the empty
            // state.
            this.boundView16.setVisibility(safeUnbox(noResults == null ? null : noResults.get()) ? View.VISIBLE : View.GONE);
        }
    }
}
