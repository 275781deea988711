/*
 * Binds the guests picker: close and done buttons and three minus/count/plus rows for rooms,
 * adults and children. It also holds a GuestsViewModel variable in mViewModel. The views come in
 * through the constructor, and an instance comes from inflate or bind. setViewModel is left to the
 * concrete binding, and getViewModel returns null until it runs.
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
import app.hotels.GuestsViewModel;
import com.google.android.material.button.MaterialButton;
import com.zennoto.rentalcars.R;

/**
 * Binding for activity_guests: the views and variables that callers reach.
 */
public abstract class GuestsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnClose;
    /**
     * btnDone and the six minus and plus controls are MaterialButtons, while btnClose is a plain
     * ImageView. Only the MaterialButtons take MaterialButton styling calls.
     */
    @NonNull
    public final MaterialButton btnDone;
    @NonNull
    public final MaterialButton roomsMinus;
    /**
     * The counts are plain TextViews, so they only display values and cannot be edited by typing.
     */
    @NonNull
    public final TextView roomsCount;
    @NonNull
    public final MaterialButton roomsPlus;
    @NonNull
    public final MaterialButton adultsMinus;
    @NonNull
    public final TextView adultsCount;
    @NonNull
    public final MaterialButton adultsPlus;
    @NonNull
    public final MaterialButton childrenMinus;
    @NonNull
    public final TextView childrenCount;
    @NonNull
    public final MaterialButton childrenPlus;
    @Nullable
    protected GuestsViewModel mViewModel;

    protected GuestsBinding(DataBindingComponent bindingComponent, View root, ImageView btnClose, MaterialButton btnDone, MaterialButton roomsMinus, TextView roomsCount, MaterialButton roomsPlus, MaterialButton adultsMinus, TextView adultsCount, MaterialButton adultsPlus, MaterialButton childrenMinus, TextView childrenCount, MaterialButton childrenPlus) {
        // 0 observable local fields: the binding watches nothing inside GuestsViewModel, so the
        // shown counts refresh only on a rebind.
        super((Object) bindingComponent, root, 0);
        this.btnClose = btnClose;
        this.btnDone = btnDone;
        this.roomsMinus = roomsMinus;
        this.roomsCount = roomsCount;
        this.roomsPlus = roomsPlus;
        this.adultsMinus = adultsMinus;
        this.adultsCount = adultsCount;
        this.adultsPlus = adultsPlus;
        this.childrenMinus = childrenMinus;
        this.childrenCount = childrenCount;
        this.childrenPlus = childrenPlus;
    }

    @Nullable
    public GuestsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract here, so the concrete binding returned by inflate or bind implements it. Null is
     * allowed.
     */
    public abstract void setViewModel(@Nullable GuestsViewModel viewModel);

    @NonNull
    public static GuestsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.activity_guests, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GuestsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.activity_guests, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GuestsBinding bind(@NonNull View view) {
        return (GuestsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_guests);
    }
}
