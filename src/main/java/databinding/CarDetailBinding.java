/*
 * Exposes the car detail screen's views and its ProviderViewModel variable. The views arrive
 * through the constructor and stay fixed. The model is held in mViewModel, which setViewModel
 * fills and getViewModel reads back. Instances come from inflate, which creates the view tree from
 * activity_car_detail, or from bind, which wraps a tree already inflated from that layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.ads.click.ProviderViewModel;
import com.zennoto.rentalcars.R;

/**
 * Binding for activity_car_detail: the views and variables that callers reach.
 */
public abstract class CarDetailBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout llLogo;
    @NonNull
    public final ImageView imageView21;
    /**
     * llStart, llCenter and llEnd are typed TextView, so text setters apply to them and child
     * views cannot be added.
     */
    @NonNull
    public final TextView llStart;
    @NonNull
    public final TextView llCenter;
    @NonNull
    public final TextView llEnd;
    @NonNull
    public final TextView tvCurrency;
    @NonNull
    public final LinearLayout llCompareProviders;
    @NonNull
    public final ImageView imageView19;
    @NonNull
    public final TextView tvSubTitle;
    /**
     * Because it is typed as MotionLayout, it can animate between constraint sets and accepts a
     * MotionLayout.TransitionListener such as CompareTransitionListener.
     */
    @NonNull
    public final MotionLayout clCompareLastPrice;
    @NonNull
    public final TextView payNowTitle;
    @NonNull
    public final TextView payNowSubtitle;
    @NonNull
    public final TextView payLaterTitle;
    @NonNull
    public final TextView payLaterSubtitle;
    @NonNull
    public final LinearLayout navigationLayout;
    @NonNull
    public final TextView navigationText;
    @NonNull
    public final TextView firstOptionText;
    @NonNull
    public final TextView secondOptionText;
    /**
     * This is only a plain View, so callers can change its visibility or layout but need a cast
     * for anything subclass-specific.
     */
    @NonNull
    public final View providerLoader;
    @NonNull
    public final RecyclerView rvCarDeals;
    @NonNull
    public final RecyclerView detailsOffers;
    /**
     * Starts as null, so getViewModel returns null until setViewModel has stored a model.
     */
    @Nullable
    protected ProviderViewModel mViewModel;

    protected CarDetailBinding(DataBindingComponent bindingComponent, View root, ProgressBar progressBar, LinearLayout llLogo, ImageView imageView21, TextView llStart, TextView llCenter, TextView llEnd, TextView tvCurrency, LinearLayout llCompareProviders, ImageView imageView19, TextView tvSubTitle, MotionLayout clCompareLastPrice, TextView payNowTitle, TextView payNowSubtitle, TextView payLaterTitle, TextView payLaterSubtitle, LinearLayout navigationLayout, TextView navigationText, TextView firstOptionText, TextView secondOptionText, View providerLoader, RecyclerView rvCarDeals, RecyclerView detailsOffers) {
        // 0 observable local fields means this binding registers no listener on anything inside
        // the model, so changes there show only on a rebind.
        super((Object) bindingComponent, root, 0);
        this.progressBar = progressBar;
        this.llLogo = llLogo;
        this.imageView21 = imageView21;
        this.llStart = llStart;
        this.llCenter = llCenter;
        this.llEnd = llEnd;
        this.tvCurrency = tvCurrency;
        this.llCompareProviders = llCompareProviders;
        this.imageView19 = imageView19;
        this.tvSubTitle = tvSubTitle;
        this.clCompareLastPrice = clCompareLastPrice;
        this.payNowTitle = payNowTitle;
        this.payNowSubtitle = payNowSubtitle;
        this.payLaterTitle = payLaterTitle;
        this.payLaterSubtitle = payLaterSubtitle;
        this.navigationLayout = navigationLayout;
        this.navigationText = navigationText;
        this.firstOptionText = firstOptionText;
        this.secondOptionText = secondOptionText;
        this.providerLoader = providerLoader;
        this.rvCarDeals = rvCarDeals;
        this.detailsOffers = detailsOffers;
    }

    @Nullable
    public ProviderViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract here, so the concrete binding returned by inflate or bind implements it. Null is
     * accepted.
     */
    public abstract void setViewModel(@Nullable ProviderViewModel viewModel);

    @NonNull
    public static CarDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.activity_car_detail, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies layout params for the root even when attachToParent is false.
        // The root is added to parent only when attachToParent is true.
        return inflateInternal(inflater, R.layout.activity_car_detail, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarDetailBinding bind(@NonNull View view) {
        // The layout id lets DataBindingUtil pick the matching binding for view, and the cast
        // narrows it to this abstract type for typed field access.
        return (CarDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_car_detail);
    }
}
