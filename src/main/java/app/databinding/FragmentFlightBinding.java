/*
 * Binds the flight search screen to a FlightViewModel. executeBindings reads six observable fields
 * of the model and registers them, so a change calls onFieldChange, which sets one dirty bit and
 * asks for a rebind. The next pass then updates only the views whose bits are set. The trip type
 * chooses the tab styling and which input section shows. Ten ResultsClickListener objects carry
 * source ids 1 to 10 back into onViewClicked, which looks up CLICKS and forwards to the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import app.callback.ResultsClickHandler;
import app.callback.ResultsClickListener;
import app.flightsearch.ui.FlightType;
import app.flightsearch.ui.FlightViewModel;
import com.google.android.material.button.MaterialButton;
import com.zennoto.rentalcars.BR;
import com.zennoto.rentalcars.R;

/**
 * Binding for fragment_flight. Dirty bits: 0x1 tripTypeField, 0x2 departureText, 0x4 arrivalText,
 * 0x8 startDateText, 0x10 endDateText, 0x20 travellersText, 0x40 view model replaced, 0x80 full
 * invalidation (the only pass that attaches the click listeners).
 */
public class FragmentFlightBinding extends ViewDataBinding implements ResultsClickHandler {
    @NonNull
    public final TextView tvWish;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView oneWayTab;
    @NonNull
    public final TextView roundTripTab;
    @NonNull
    public final TextView multiCityTab;
    @NonNull
    public final TextView departureText;
    @NonNull
    public final TextView arrivalText;
    @NonNull
    public final TextView startDateText;
    @NonNull
    public final TextView endDateText;
    @NonNull
    public final TextView addFlight;
    @NonNull
    public final TextView travellersText;
    @NonNull
    public final MaterialButton searchButton;
    /**
     * Read at bind time and again at each click, so replacing it needs no new listeners; null sets
     * all texts to null and selects no tab.
     */
    @Nullable
    protected FlightViewModel mViewModel;

    /** The one-way/round-trip fields and the multi-city legs, shown by trip type. */
    private final LinearLayout mboundView6;
    private final LinearLayout mboundView11;

    /**
     * The click of each bound view by source id: 1-3 the trip types, then departure, arrival,
     * start date, end date, add leg, travellers and Search.
     */
    private final ResultsClickListener[] mCallbacks = new ResultsClickListener[10];
    /**
     * Indexed by sourceId - 1. For the end date, sourceId 7 gives CLICKS[6], which is DATES, the
     * same entry as the start date, so the model cannot tell the two date fields apart by this
     * value.
     */
    private static final FlightType[] CLICKS = {FlightType.ONE_WAY, FlightType.ROUND_TRIP,
            FlightType.MULTI_CITY, FlightType.DEPARTURE, FlightType.ARRIVAL, FlightType.DATES,
            FlightType.DATES, FlightType.ADD_FLIGHT, FlightType.TRAVELLERS, FlightType.SEARCH};

    @Nullable
    public FlightViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentFlightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.fragment_flight, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFlightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_flight, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFlightBinding bind(@NonNull View view) {
        return (FragmentFlightBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_flight);
    }

    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Only these two views are found by id, at slots 1 and 2; the others are found by binding
        // tag.
        viewsWithIds.put(R.id.tv_wish, 1);
        viewsWithIds.put(R.id.recycler_view, 2);
    }


    /** One bit per observed field and variable, then one for invalidateAll. */
    public long dirtyFlags = -1L;

    public FragmentFlightBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Fifteen slots, 0 to 14, one per view the constructor reads from bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, viewsWithIds));
    }

    private FragmentFlightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed fields, matching the registrations 0 to 5 in executeBindings
        // and the range onFieldChange accepts.
        super((Object) bindingComponent, root, 6);
        this.tvWish = (TextView) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.oneWayTab = (TextView) bindings[3];
        this.roundTripTab = (TextView) bindings[4];
        this.multiCityTab = (TextView) bindings[5];
        this.mboundView6 = (LinearLayout) bindings[6];
        this.departureText = (TextView) bindings[7];
        this.arrivalText = (TextView) bindings[8];
        this.startDateText = (TextView) bindings[9];
        this.endDateText = (TextView) bindings[10];
        this.mboundView11 = (LinearLayout) bindings[11];
        this.addFlight = (TextView) bindings[12];
        this.travellersText = (TextView) bindings[13];
        this.searchButton = (MaterialButton) bindings[14];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slots 1 and 2 are skipped because those views were found by id, not by tag.
        for (int i = 3; i < 15; i++) {
            ((View) bindings[i]).setTag(null);
        }
        // Marks the root so that a later bind on this view can find this binding.
        setRootTag(root);
        for (int i = 0; i < mCallbacks.length; i++) {
            // Source ids start at 1, so listener i carries i + 1, which onViewClicked reduces by
            // one.
            mCallbacks[i] = new ResultsClickListener(this, i + 1);
        }
        // Sets only the full-invalidation bit, replacing the initial -1, so the first pass also
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x80L;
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
            setViewModel((FlightViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable FlightViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x40 is in every mask in executeBindings but 0x80 is not set, so a new model
            // refreshes every view without reattaching listeners.
            dirtyFlags |= 0x40L;
        }
        // Tells observers of this binding's own properties that viewModel changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields 0 to 5 are the view model's trip type and its five texts.
        if (localFieldId < 0 || localFieldId > 5) {
            return false;
        }
        synchronized (this) {
            // The field index becomes the bit: a change to startDateText, field 3, sets 1 << 3 =
            // 0x8, which the 0xc8 mask then picks up.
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
        FlightViewModel viewModel = mViewModel;
        // Fetched before registering, so a new model's fields replace the old ones in slots 0 to
        // 5; with no model each is null, which removes the earlier registration.
        ObservableField<FlightType> tripTypeField = viewModel == null ? null : viewModel.getTripTypeField();
        ObservableField<String> departure = viewModel == null ? null : viewModel.getDepartureText();
        ObservableField<String> arrival = viewModel == null ? null : viewModel.getArrivalText();
        ObservableField<String> start = viewModel == null ? null : viewModel.getStartDateText();
        ObservableField<String> end = viewModel == null ? null : viewModel.getEndDateText();
        ObservableField<String> travellers = viewModel == null ? null : viewModel.getTravellersText();
        updateRegistration(0, tripTypeField);
        updateRegistration(1, departure);
        updateRegistration(2, arrival);
        updateRegistration(3, start);
        updateRegistration(4, end);
        updateRegistration(5, travellers);
        // 0xc1 is trip type 0x1 plus model replaced 0x40 plus full invalidation 0x80; each mask
        // below pairs its own field bit with those same two bits.
        if ((flags & 0xc1L) != 0) {
            // A null trip type matches no tab, so all three are outlined, the one-way section
            // shows, and the end date and the multi-city legs are hidden.
            FlightType tripType = tripTypeField == null ? null : tripTypeField.get();
            setTabSelected(oneWayTab, tripType == FlightType.ONE_WAY);
            setTabSelected(roundTripTab, tripType == FlightType.ROUND_TRIP);
            setTabSelected(multiCityTab, tripType == FlightType.MULTI_CITY);
            // One-way shows the section without the end date, round trip shows it with the end
            // date, and multi-city hides it and shows the legs instead.
            mboundView6.setVisibility(tripType == FlightType.MULTI_CITY ? View.GONE : View.VISIBLE);
            endDateText.setVisibility(tripType == FlightType.ROUND_TRIP ? View.VISIBLE : View.GONE);
            mboundView11.setVisibility(tripType == FlightType.MULTI_CITY ? View.VISIBLE : View.GONE);
        }
        if ((flags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(departureText, departure == null ? null : departure.get());
        }
        if ((flags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(arrivalText, arrival == null ? null : arrival.get());
        }
        if ((flags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(startDateText, start == null ? null : start.get());
        }
        if ((flags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(endDateText, end == null ? null : end.get());
        }
        if ((flags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(travellersText, travellers == null ? null : travellers.get());
        }
        // Only the full pass attaches listeners; because they read mViewModel at click time, they
        // stay valid across model changes.
        if ((flags & 0x80L) != 0) {
            // The order must match CLICKS and mCallbacks: position i here gets the listener with
            // source id i + 1.
            View[] clickable = {oneWayTab, roundTripTab, multiCityTab, departureText, arrivalText,
                    startDateText, endDateText, addFlight, travellersText, searchButton};
            for (int i = 0; i < clickable.length; i++) {
                clickable[i].setOnClickListener(mCallbacks[i]);
            }
        }
    }

    /** The chosen trip type's tab is filled, the others outlined. */
    private static void setTabSelected(TextView tab, boolean selected) {
        // Background and text color switch together: primaryWhite text on bg_tab_selected,
        // colorPrimary text on bg_tab_unselected.
        tab.setBackground(AppCompatResources.getDrawable(tab.getContext(),
                selected ? R.drawable.bg_tab_selected : R.drawable.bg_tab_unselected));
        tab.setTextColor(getColorFromResource(tab, selected ? R.color.primaryWhite : R.color.colorPrimary));
    }

    /** Trip-type tabs go to onTripTypeClick; every other field posts its FlightType into event. */
    @Override
    public void onViewClicked(int sourceId) {
        // Copied once so the null check and the calls see the same model; with no model a click is
        // dropped.
        FlightViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // sourceId is always 1 to 10 here, since the constructor numbers the listeners that way.
        FlightType type = CLICKS[sourceId - 1];
        if (sourceId <= 3) {
            viewModel.onTripTypeClick(type);
        } else {
            viewModel.getEvent().setValue(type);
        }
    }
}
