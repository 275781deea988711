/*
 * Binds the filter layout: min and max price texts, a RangeSeekBar for the price span, and three
 * lists for titles, car classes and policies. It also holds a FilterViewModel variable in
 * mViewModel. The views are fixed through the constructor. Instances come from inflate, which
 * builds the tree from activity_filter, or from bind, which wraps an existing one. getViewModel
 * returns null until setViewModel has run.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.filter.FilterViewModel;
import com.zennoto.rentalcars.R;
import it.sephiroth.android.library.rangeseekbar.RangeSeekBar;

/**
 * Binding for activity_filter: the views and variables that callers reach.
 */
public abstract class FilterBinding extends ViewDataBinding {
    @NonNull
    public final TextView minPriceText;
    @NonNull
    public final TextView maxPriceText;
    /**
     * Its type comes from the it.sephiroth rangeseekbar library, so read and set the range through
     * that class's own methods.
     */
    @NonNull
    public final RangeSeekBar priceRange;
    @NonNull
    public final RecyclerView titlesList;
    @NonNull
    public final RecyclerView carClassList;
    @NonNull
    public final RecyclerView policiesList;
    @Nullable
    protected FilterViewModel mViewModel;

    protected FilterBinding(DataBindingComponent bindingComponent, View root, TextView minPriceText, TextView maxPriceText, RangeSeekBar priceRange, RecyclerView titlesList, RecyclerView carClassList, RecyclerView policiesList) {
        // The 0 means no observable local fields, so nothing inside FilterViewModel is watched by
        // this binding.
        super((Object) bindingComponent, root, 0);
        this.minPriceText = minPriceText;
        this.maxPriceText = maxPriceText;
        this.priceRange = priceRange;
        this.titlesList = titlesList;
        this.carClassList = carClassList;
        this.policiesList = policiesList;
    }

    @Nullable
    public FilterViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable FilterViewModel viewModel);

    @NonNull
    public static FilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.activity_filter, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With a non-null parent the root takes layout params from it. The root is added to parent
        // only when attachToParent is true.
        return inflateInternal(inflater, R.layout.activity_filter, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FilterBinding bind(@NonNull View view) {
        return (FilterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_filter);
    }
}
