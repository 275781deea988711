/*
 * Declares the activity_show_ad binding: a RecyclerView and an AdsViewModel variable that an
 * implementation binds. Instances come from the static inflate or bind methods with the default
 * DataBindingComponent.
 */
package app.databinding;

import ads.ui.AdsViewModel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.zennoto.rentalcars.R;

/**
 * Binding for activity_show_ad: the views and variables that callers reach.
 */
public abstract class ShowAdBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Only setViewModel implementations write this; getViewModel returns null until then.
     */
    @Nullable
    protected AdsViewModel mViewModel;

    protected ShowAdBinding(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView) {
        // 4 reserves four observable field slots in ViewDataBinding, so the implementation can
        // watch up to four observables.
        super((Object) bindingComponent, root, 4);
        this.recyclerView = recyclerView;
    }

    @Nullable
    public AdsViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable AdsViewModel viewModel);

    @NonNull
    public static ShowAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.activity_show_ad, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShowAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.activity_show_ad, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShowAdBinding bind(@NonNull View view) {
        return (ShowAdBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_show_ad);
    }
}
