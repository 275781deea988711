/*
 * Binds the passenger count screen: a close image, a class list, a done button and three count
 * rows for adults, children and infants. It also holds a PassengerCountViewModel variable in
 * mViewModel. The views are set once in the constructor, and inflate and bind produce instances.
 * setViewModel is implemented by the concrete binding, and getViewModel returns null until it is
 * called.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.zennoto.rentalcars.R;
import flight.passengers.PassengerCountViewModel;

/**
 * Binding for activity_passenger: the views and variables that callers reach.
 */
public abstract class PassengerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnClose;
    /**
     * classList is a RecyclerView, so it shows rows only once it has an adapter and a layout
     * manager.
     */
    @NonNull
    public final RecyclerView classList;
    @NonNull
    public final MaterialButton btnDone;
    @NonNull
    public final TextView adultCount;
    /**
     * The decrease and increase controls are TextViews rather than MaterialButtons like btnDone,
     * so their clicks come through ordinary View click listeners.
     */
    @NonNull
    public final TextView adultDecrease;
    @NonNull
    public final TextView adultIncrease;
    @NonNull
    public final TextView childCount;
    @NonNull
    public final TextView childDecrease;
    @NonNull
    public final TextView childIncrease;
    @NonNull
    public final TextView infantCount;
    @NonNull
    public final TextView infantDecrease;
    @NonNull
    public final TextView infantIncrease;
    @Nullable
    protected PassengerCountViewModel mViewModel;

    protected PassengerBinding(DataBindingComponent bindingComponent, View root, ImageView btnClose, RecyclerView classList, MaterialButton btnDone, TextView adultCount, TextView adultDecrease, TextView adultIncrease, TextView childCount, TextView childDecrease, TextView childIncrease, TextView infantCount, TextView infantDecrease, TextView infantIncrease) {
        // 3 observable local fields are registered, more than any other binding here. Three
        // observable values reached from the expressions are watched, and a change in any of them
        // can trigger a rebind.
        super((Object) bindingComponent, root, 3);
        this.btnClose = btnClose;
        this.classList = classList;
        this.btnDone = btnDone;
        this.adultCount = adultCount;
        this.adultDecrease = adultDecrease;
        this.adultIncrease = adultIncrease;
        this.childCount = childCount;
        this.childDecrease = childDecrease;
        this.childIncrease = childIncrease;
        this.infantCount = infantCount;
        this.infantDecrease = infantDecrease;
        this.infantIncrease = infantIncrease;
    }

    @Nullable
    public PassengerCountViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract here, so the concrete binding from inflate or bind implements it. Null is accepted.
     */
    public abstract void setViewModel(@Nullable PassengerCountViewModel viewModel);

    @NonNull
    public static PassengerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.activity_passenger, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PassengerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.activity_passenger, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PassengerBinding bind(@NonNull View view) {
        return (PassengerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_passenger);
    }
}
