/*
 * Binds the hotel destination search: a search field with clear and cancel images, a header and
 * title, a shimmer placeholder and a destinations list. It also holds a HotelSearchViewModel
 * variable in mViewModel. The views are fixed by the constructor. inflate builds the tree from
 * activity_hotel_loc, and bind wraps an existing one. getViewModel returns null until setViewModel
 * has stored a model.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.hotels.HotelSearchViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.zennoto.rentalcars.R;

/**
 * Binding for activity_hotel_loc: the views and variables that callers reach.
 */
public abstract class HotelLocBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvDestinations;
    @NonNull
    public final ImageView btnClear;
    @NonNull
    public final ImageView btnCancel;
    /**
     * ShimmerFrameLayout animates its children as a loading placeholder, and the animation is
     * started and stopped through its own startShimmer and stopShimmer.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final TextView tvHeader;
    @NonNull
    public final TextView tvTitle;
    @Nullable
    protected HotelSearchViewModel mViewModel;

    protected HotelLocBinding(DataBindingComponent bindingComponent, View root, RecyclerView rvDestinations, ImageView btnClear, ImageView btnCancel, ShimmerFrameLayout shimmerLayout, EditText etSearch, TextView tvHeader, TextView tvTitle) {
        // 1 observable local field is registered, so one observable value reached from the binding
        // expressions is watched for changes.
        super((Object) bindingComponent, root, 1);
        this.rvDestinations = rvDestinations;
        this.btnClear = btnClear;
        this.btnCancel = btnCancel;
        this.shimmerLayout = shimmerLayout;
        this.etSearch = etSearch;
        this.tvHeader = tvHeader;
        this.tvTitle = tvTitle;
    }

    @Nullable
    public HotelSearchViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable HotelSearchViewModel viewModel);

    @NonNull
    public static HotelLocBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back unattached, so the caller must add it to a window or container.
        return inflateInternal(inflater, R.layout.activity_hotel_loc, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotelLocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.activity_hotel_loc, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotelLocBinding bind(@NonNull View view) {
        return (HotelLocBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_hotel_loc);
    }
}
