/*
 * Shows the rooms, adults and children counts of GuestsViewModel's guestModel in three text views.
 * It also wires six +/- buttons to ResultsClickListener callbacks that come back into
 * onViewClicked. guestModel is read once per pass and never observed, so the counts refresh only
 * when setViewModel or invalidateAll sets a dirty bit. Each click reads the counts the view model
 * holds at that moment, changes one of them by one, and passes all three to updateGuests; the
 * binding itself stores no counts.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ResultsClickHandler;
import app.callback.ResultsClickListener;
import app.hotels.GuestsViewModel;
import com.zennoto.rentalcars.dataprovider.GuestModel;
import com.google.android.material.button.MaterialButton;
import com.zennoto.rentalcars.BR;
import com.zennoto.rentalcars.R;
import databinding.GuestsBinding;

/**
 * Maps layout activity_guests onto GuestsBinding: each counter shows its count of the view model's
 * guestModel, and its - and + call viewModel.updateGuests with that count one lower or higher.
 */
public class ActivityGuestsBinding extends GuestsBinding implements ResultsClickHandler {
    /**
     * Only the close and done buttons are mapped by id, to slots 10 and 11; slots 1 to 9 are the
     * tagged counter views.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.btn_close, 10);
        viewsWithIds.put(R.id.btn_done, 11);
    }

    /** Source ids 1 to 6: rooms -/+, adults -/+, children -/+. */
    private final ResultsClickListener[] mCallbacks = new ResultsClickListener[6];


    /** One bit per variable, then one for invalidateAll. */
    public long dirtyFlags = -1L;

    public ActivityGuestsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Twelve slots: 0 is the root, 1 to 9 are three button, count, button triples in rooms,
        // adults, children order, 10 is close and 11 is done.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewsWithIds));
    }

    private ActivityGuestsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[10], (MaterialButton) bindings[11], (MaterialButton) bindings[1], (TextView) bindings[2], (MaterialButton) bindings[3], (MaterialButton) bindings[4], (TextView) bindings[5], (MaterialButton) bindings[6], (MaterialButton) bindings[7], (TextView) bindings[8], (MaterialButton) bindings[9]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the tags of the nine counter views after mapBindings has located them.
        for (int i = 1; i <= 9; i++) {
            ((View) bindings[i]).setTag(null);
        }
        for (int i = 0; i < mCallbacks.length; i++) {
            // Listener i gets source id i + 1, the number onViewClicked switches on, so the array
            // index and the id must stay one apart.
            mCallbacks[i] = new ResultsClickListener(this, i + 1);
        }
        setRootTag(root);
        // This first full invalidation is what attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (BR.viewModel == variableId) {
            setViewModel((GuestsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable GuestsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Sets only 0x1, so the next pass redraws the texts but leaves the listeners as they
            // are; they need no change because they read mViewModel when clicked.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing in this layout is registered as an observed field, so no change is ever claimed.
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        GuestsViewModel viewModel = mViewModel;
        // guestModel is not observable: the activity redraws on uiState through invalidateAll.
        if ((flags & 0x3L) != 0) {
            // With no view model, all three count views get null text.
            GuestModel guests = viewModel == null ? null : viewModel.getGuestModel();
            TextViewBindingAdapter.setText(this.roomsCount, guests == null ? null : String.valueOf(guests.getRooms()));
            TextViewBindingAdapter.setText(this.adultsCount, guests == null ? null : String.valueOf(guests.getAdults()));
            TextViewBindingAdapter.setText(this.childrenCount, guests == null ? null : String.valueOf(guests.getChildren()));
        }
        // A full invalidation attaches the click listeners.
        if ((flags & 0x2L) != 0) {
            // Listener order pairs with the switch in onViewClicked: index 0 (id 1) is rooms -, 1
            // rooms +, 2 adults -, 3 adults +, 4 children - and 5 children +.
            this.roomsMinus.setOnClickListener(mCallbacks[0]);
            this.roomsPlus.setOnClickListener(mCallbacks[1]);
            this.adultsMinus.setOnClickListener(mCallbacks[2]);
            this.adultsPlus.setOnClickListener(mCallbacks[3]);
            this.childrenMinus.setOnClickListener(mCallbacks[4]);
            this.childrenPlus.setOnClickListener(mCallbacks[5]);
        }
    }

    @Override
    public void onViewClicked(int sourceId) {
        // Without a view model the click is ignored.
        GuestsViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // guestModel is read at click time, so the click acts on the counts the view model holds
        // now, not on those last drawn.
        GuestModel guests = viewModel.getGuestModel();
        int rooms = guests.getRooms();
        int adults = guests.getAdults();
        int children = guests.getChildren();
        // Example: with rooms 2, adults 3 and children 0, id 4 calls updateGuests(2, 4, 0) and id
        // 5 calls updateGuests(2, 3, -1), because this method applies no bound. Ids outside 1 to 6
        // do nothing.
        switch (sourceId) {
            case 1: viewModel.updateGuests(rooms - 1, adults, children); break;
            case 2: viewModel.updateGuests(rooms + 1, adults, children); break;
            case 3: viewModel.updateGuests(rooms, adults - 1, children); break;
            case 4: viewModel.updateGuests(rooms, adults + 1, children); break;
            case 5: viewModel.updateGuests(rooms, adults, children - 1); break;
            case 6: viewModel.updateGuests(rooms, adults, children + 1); break;
        }
    }
}
