/*
 * Abstract base for the fragment_hotel binding: it holds the seven views callers use and the
 * nullable HotelViewModel, and its static inflate and bind methods create the binding through the
 * default DataBindingComponent. Subclasses such as FragmentHotelBinding supply setViewModel and
 * the binding logic, using the three local field slots reserved here for the observed texts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.hotels.HotelViewModel;
import com.google.android.material.button.MaterialButton;
import com.zennoto.rentalcars.R;

/**
 * Binding for fragment_hotel: the views and variables that callers reach.
 */
public abstract class HotelFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvWish;
    @NonNull
    public final MotionLayout searchBar;
    @NonNull
    public final TextView destinationText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView guestsText;
    @NonNull
    public final MaterialButton searchButton;
    @NonNull
    public final LinearLayout popularList;
    /**
     * FragmentHotelBinding reads this in executeBindings and onViewClicked, treating null as no
     * texts to show and no action to post.
     */
    @Nullable
    protected HotelViewModel mViewModel;

    protected HotelFragmentBinding(DataBindingComponent bindingComponent, View root, TextView tvWish, MotionLayout searchBar, TextView destinationText, TextView dateText, TextView guestsText, MaterialButton searchButton, LinearLayout popularList) {
        // Reserves three local field slots, which FragmentHotelBinding fills with the destination,
        // date and guests ObservableFields.
        super((Object) bindingComponent, root, 3);
        this.tvWish = tvWish;
        this.searchBar = searchBar;
        this.destinationText = destinationText;
        this.dateText = dateText;
        this.guestsText = guestsText;
        this.searchButton = searchButton;
        this.popularList = popularList;
    }

    @Nullable
    public HotelViewModel getViewModel() {
        // Returns whatever setViewModel stored last, possibly null.
        return mViewModel;
    }

    /**
     * FragmentHotelBinding's version stores the value, marks bit 0x8 and requests a rebind.
     */
    public abstract void setViewModel(@Nullable HotelViewModel viewModel);

    @NonNull
    public static HotelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container, and nothing is
        // attached.
        return inflateInternal(inflater, R.layout.fragment_hotel, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotelFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_hotel, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotelFragmentBinding bind(@NonNull View view) {
        // The cast requires the view to have been inflated from fragment_hotel.
        return (HotelFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_hotel);
    }
}
