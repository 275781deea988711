/*
 * Shows the adult, child and infant counts of PassengerCountViewModel in three text views, and
 * sends taps on six +/- buttons back to the view model as PassengerAction values. The counts are
 * ObservableField<Integer> objects registered under local field ids 0 to 2. A change to one sets
 * bit 1 << id, and executeBindings then rewrites only the count whose mask matches. A new view
 * model or a full invalidation rewrites all three counts.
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
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import app.callback.ResultsClickHandler;
import app.callback.ResultsClickListener;
import com.google.android.material.button.MaterialButton;
import com.zennoto.rentalcars.BR;
import com.zennoto.rentalcars.R;
import databinding.PassengerBinding;
import flight.passengers.PassengerAction;
import flight.passengers.PassengerCountViewModel;

/**
 * Maps layout activity_passenger onto PassengerBinding. Dirty bits: 0x1 adults, 0x2 children,
 * 0x4 infants, 0x8 view model replaced, 0x10 full invalidation (the only pass that attaches the
 * click listeners).
 */
public class ActivityPassengerBinding extends PassengerBinding implements ResultsClickHandler {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Close, the class list and done take slots 1 to 3; slots 4 to 12 are tagged views.
        viewsWithIds.put(R.id.btn_close, 1);
        viewsWithIds.put(R.id.class_list, 2);
        viewsWithIds.put(R.id.btn_done, 3);
    }

    /** The +/- buttons by source id 1-6, in PassengerAction's order. */
    private final ResultsClickListener[] mCallbacks = new ResultsClickListener[6];

    /** One bit per observed field, one for the view model, one for invalidateAll. */
    public long dirtyFlags = -1L;

    public ActivityPassengerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Thirteen slots: 0 is the root, 1 to 3 are the views with ids, and 4 to 12 are nine text
        // views passed in order to PassengerBinding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, viewsWithIds));
    }

    private ActivityPassengerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (RecyclerView) bindings[2], (MaterialButton) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6],
                (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9],
                (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the tags of the nine tagged views after mapping.
        for (int i = 4; i < 13; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        for (int i = 0; i < mCallbacks.length; i++) {
            // Listener index i carries source id i + 1, which onViewClicked turns back into
            // ordinal i.
            mCallbacks[i] = new ResultsClickListener(this, i + 1);
        }
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the only bit that makes executeBindings attach the click listeners.
            dirtyFlags = 0x10L;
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
            setViewModel((PassengerCountViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PassengerCountViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Rewrites all three counts on the next pass without touching the listeners, which
            // read mViewModel when clicked.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields 0 to 2 are the view model's adults, children and infants.
        if (localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            // Example: a children change (id 1) sets 0x2, which only the 0x1a mask matches, so
            // only childCount is rewritten.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            // The bits are swapped out under the lock, so a change arriving mid-pass triggers a
            // later pass.
            dirtyFlags = 0;
        }
        PassengerCountViewModel viewModel = mViewModel;
        // All three fields are fetched and re-registered on every pass, whatever the bits say, so
        // the listeners always follow the current view model.
        ObservableField<Integer> adults = viewModel == null ? null : viewModel.getAdults();
        ObservableField<Integer> children = viewModel == null ? null : viewModel.getChildren();
        ObservableField<Integer> infants = viewModel == null ? null : viewModel.getInfants();
        updateRegistration(0, adults);
        updateRegistration(1, children);
        updateRegistration(2, infants);
        // 0x19 combines adults (0x1), view model (0x8) and full invalidation (0x10); the next two
        // masks use 0x2 and 0x4 in place of 0x1.
        if ((flags & 0x19L) != 0) {
            // A null view model, field or value unboxes to 0, so the view shows "0".
            TextViewBindingAdapter.setText(adultCount, String.valueOf(safeUnbox(adults == null ? null : adults.get())));
        }
        if ((flags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(childCount, String.valueOf(safeUnbox(children == null ? null : children.get())));
        }
        if ((flags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(infantCount, String.valueOf(safeUnbox(infants == null ? null : infants.get())));
        }
        if ((flags & 0x10L) != 0) {
            // Order matters: index i pairs with mCallbacks[i] and so with PassengerAction ordinal
            // i; for example, adultDecrease gets id 2 and ordinal 1.
            View[] clickable = {adultIncrease, adultDecrease, childIncrease, childDecrease, infantIncrease, infantDecrease};
            for (int i = 0; i < clickable.length; i++) {
                clickable[i].setOnClickListener(mCallbacks[i]);
            }
        }
    }

    /** Each +/- button hands its PassengerAction to onPassengerAction. */
    @Override
    public void onViewClicked(int sourceId) {
        PassengerCountViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // The ordinal is sourceId - 1; the six listeners send only ids 1 to 6, so
            // PassengerAction needs at least six constants in button order.
            viewModel.onPassengerAction(PassengerAction.values()[sourceId - 1]);
        }
    }
}
