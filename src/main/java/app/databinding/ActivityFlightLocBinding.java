/*
 * Binds one observable boolean from FlightLocViewModel to the visibility of a text view that has
 * no id in the layout, and hands the four views that do have ids to FlightLocBinding. setViewModel
 * and onFieldChange only set dirty bits and ask for a rebind. executeBindings later takes and
 * clears those bits, re-registers on the current showEmpty field and sets the visibility. The bits
 * are 0x1 for a showEmpty change, 0x2 for a replaced view model and 0x4 for a full invalidation,
 * and any one of them causes a redraw.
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
import app.flight.destination.FlightLocViewModel;
import com.zennoto.rentalcars.BR;
import com.zennoto.rentalcars.R;
import databinding.FlightLocBinding;

/**
 * Maps layout activity_flight_loc onto FlightLocBinding: the empty state shows while the view
 * model's showEmpty is true.
 */
public class ActivityFlightLocBinding extends FlightLocBinding {
    /**
     * Maps each layout id to a slot in the array that mapBindings fills; slots 1 to 4 are passed
     * to FlightLocBinding's constructor in that order.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.img_close, 1);
        viewsWithIds.put(R.id.tv_title, 2);
        viewsWithIds.put(R.id.edt_location, 3);
        viewsWithIds.put(R.id.list_vue, 4);
    }

    @NonNull
    private final TextView mboundView5;

    /** One bit for the observed showEmpty, one for the view model, one for invalidateAll. */
    public long dirtyFlags = -1L;

    public ActivityFlightLocBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Six slots: 0 is the root ConstraintLayout, 1 to 4 are the views with ids listed above,
        // and 5 is the text view driven by showEmpty.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewsWithIds));
    }

    private ActivityFlightLocBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2], (EditText) bindings[3], (RecyclerView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slot 5 has no layout id, so this class keeps the only reference to it.
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass both registers on showEmpty and sets the
        // visibility.
        invalidateAll();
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
            setViewModel((FlightLocViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FlightLocViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies observers of the binding's own viewModel property and then schedules
        // executeBindings; the listener on the old view model's field stays in place until that
        // pass re-registers.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the view model's showEmpty.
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
            // Taking and clearing the bits under the lock means a change that arrives during the
            // pass sets a fresh bit and triggers another pass.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        FlightLocViewModel viewModel = mViewModel;
        if ((flags & 0x7L) != 0) {
            ObservableField<Boolean> showEmpty = viewModel == null ? null : viewModel.getShowEmpty();
            // Moves local field 0 to the current view model's showEmpty, or drops it when that is
            // null; onFieldChange only fires because of this registration.
            updateRegistration(0, showEmpty);
            // A null view model, null field or null value all unbox to false, so the empty state
            // stays GONE until showEmpty holds true.
            this.mboundView5.setVisibility(safeUnbox(showEmpty == null ? null : showEmpty.get()) ? View.VISIBLE : View.GONE);
        }
    }
}
