/*
 * Binds the hotel search screen: the constructor maps eight views from the inflated root and
 * creates four ResultsClickListener callbacks that lead back to onViewClicked with source ids 1 to
 * 4. setViewModel, and changes in the view model's three ObservableField texts, set bits in
 * dirtyFlags and request a rebind. executeBindings then fetches the fields again, keeps them
 * registered for change callbacks, and rewrites only the texts whose bits are set. A click posts
 * the matching HotelSearchAction into the view model's destinationsLiveData.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ResultsClickHandler;
import app.callback.ResultsClickListener;
import app.hotels.HotelViewModel;
import app.ui.HotelSearchAction;
import com.google.android.material.button.MaterialButton;
import com.zennoto.rentalcars.BR;
import com.zennoto.rentalcars.R;

/**
 * Maps layout fragment_hotel onto HotelFragmentBinding: the destination, date and guests texts
 * show the view model's fields, and a tap on each of them or on Search posts its
 * HotelSearchAction into viewModel.destinationsLiveData.
 */
public class FragmentHotelBinding extends HotelFragmentBinding implements ResultsClickHandler {
    /**
     * Gives slots 5 to 7 of the bindings array by view id; the casts in the private constructor
     * expect slots 0 to 4 to hold the root layout and the four clickable views.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.tv_wish, 5);
        viewsWithIds.put(R.id.search_bar, 6);
        viewsWithIds.put(R.id.popular_list, 7);
    }

    /** Source ids 1 to 4: destination, dates, guests, Search. */
    private final ResultsClickListener mCallback1;
    private final ResultsClickListener mCallback2;
    private final ResultsClickListener mCallback3;
    private final ResultsClickListener mCallback4;

    /** One bit per observed field (destinationLabel, dateText, guestsText), one for the view model, one for invalidateAll. */
    public long dirtyFlags = -1L;

    public FragmentHotelBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Eight slots: 0 is the root, 1 to 4 the three texts and the Search button, 5 to 7 the
        // views listed in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewsWithIds));
    }

    private FragmentHotelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix which slot feeds which superclass field, so an entry of viewsWithIds moved
        // to another slot would hand the wrong view to tvWish, searchBar or popularList, or fail
        // the cast.
        super(bindingComponent, root, (TextView) bindings[5], (MotionLayout) bindings[6], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (MaterialButton) bindings[4], (LinearLayout) bindings[7]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.destinationText.setTag(null);
        this.dateText.setTag(null);
        this.guestsText.setTag(null);
        this.searchButton.setTag(null);
        setRootTag(root);
        // Each callback carries its source id, which onViewClicked uses to choose the
        // HotelSearchAction to post.
        mCallback1 = new ResultsClickListener(this, 1);
        mCallback2 = new ResultsClickListener(this, 2);
        mCallback3 = new ResultsClickListener(this, 3);
        mCallback4 = new ResultsClickListener(this, 4);
        // Requests the first pass, which sets all three texts and, through bit 0x10, attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than or-ing drops any pending field bits, which is harmless because
            // 0x10 alone passes every mask tested in executeBindings (0x19, 0x1a, 0x1c and 0x10).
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
            setViewModel((HotelViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HotelViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 is part of all three text masks, so a new view model, or null, rewrites
            // every text but does not reattach the click listeners.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields 0 to 2 are the view model's destinationLabel, dateText and guestsText.
        if (localFieldId < 0 || localFieldId > 2) {
            // Returning false reports the change as not handled, so it does not count as dirty.
            return false;
        }
        synchronized (this) {
            // The field id maps straight to a bit: 0 gives 0x1, 1 gives 0x2, 2 gives 0x4, matching
            // the masks in executeBindings.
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
        HotelViewModel viewModel = mViewModel;
        // A null view model yields null fields, and each text rewritten below is then set to null.
        ObservableField<String> destinationLabel = viewModel == null ? null : viewModel.getDestinationLabel();
        ObservableField<String> dateText = viewModel == null ? null : viewModel.getDateText();
        ObservableField<String> guestsText = viewModel == null ? null : viewModel.getGuestsText();
        // Registration runs on every pass so that after the view model is replaced the old fields
        // stop being observed and the new ones start; the local ids 0 to 2 must match those
        // onFieldChange accepts.
        updateRegistration(0, destinationLabel);
        updateRegistration(1, dateText);
        updateRegistration(2, guestsText);
        // Example: guestsText changes and onFieldChange sets 0x4; 0x4 & 0x19 and 0x4 & 0x1a are 0
        // while 0x4 & 0x1c is not, so only guestsText is rewritten.
        if ((flags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.destinationText, destinationLabel == null ? null : destinationLabel.get());
        }
        if ((flags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.dateText, dateText == null ? null : dateText.get());
        }
        if ((flags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.guestsText, guestsText == null ? null : guestsText.get());
        }
        // Only a full invalidation sets 0x10, so the click listeners are attached once.
        if ((flags & 0x10L) != 0) {
            this.destinationText.setOnClickListener(mCallback1);
            this.dateText.setOnClickListener(mCallback2);
            this.guestsText.setOnClickListener(mCallback3);
            this.searchButton.setOnClickListener(mCallback4);
        }
    }

    @Override
    public void onViewClicked(int sourceId) {
        // Without a view model the click is ignored.
        HotelViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // Source ids outside 1 to 4 match no case and post nothing.
        switch (sourceId) {
            case 1:
                // LiveData.setValue must be called on the main thread, which holds here because
                // view clicks are delivered on it.
                viewModel.getDestinationsLiveData().setValue(HotelSearchAction.OpenDestination);
                break;
            case 2:
                viewModel.getDestinationsLiveData().setValue(HotelSearchAction.OpenDates);
                break;
            case 3:
                viewModel.getDestinationsLiveData().setValue(HotelSearchAction.OpenGuests);
                break;
            case 4:
                viewModel.getDestinationsLiveData().setValue(HotelSearchAction.Search);
                break;
        }
    }
}
