/*
 * Declares the fragment_search binding: the wish text, the tab radio group and the loading view,
 * plus a MainViewModel variable whose setter an implementation supplies. Callers obtain an
 * instance through the static inflate or bind methods, which use the default DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.ads.search.LoadingView;
import app.ads.search.MainViewModel;
import com.zennoto.rentalcars.R;

/**
 * Binding for fragment_search: the views and variables that callers reach.
 */
public abstract class SearchFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvWish;
    @NonNull
    public final RadioGroup tabGroup;
    @NonNull
    public final LoadingView loadingView;
    /**
     * Written only by setViewModel implementations; getViewModel returns whatever was last stored,
     * null before the first set.
     */
    @Nullable
    protected MainViewModel mViewModel;

    protected SearchFragmentBinding(DataBindingComponent bindingComponent, View root, TextView tvWish, RadioGroup tabGroup, LoadingView loadingView) {
        // 0 local fields: no observable is watched, so updates reach the views only through the
        // implementation's own binding pass.
        super((Object) bindingComponent, root, 0);
        this.tvWish = tvWish;
        this.tabGroup = tabGroup;
        this.loadingView = loadingView;
    }

    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    @NonNull
    public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.fragment_search, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a non-null parent and attachToParent false, the parent supplies layout params but the
     * root is not added to it.
     */
    @NonNull
    public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_search, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchFragmentBinding bind(@NonNull View view) {
        return (SearchFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_search);
    }
}
