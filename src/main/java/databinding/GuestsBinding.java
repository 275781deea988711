package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
    @NonNull
    public final MaterialButton btnDone;
    @Nullable
    protected GuestsViewModel mViewModel;

    protected GuestsBinding(DataBindingComponent bindingComponent, View root, ImageView btnClose, MaterialButton btnDone) {
        super((Object) bindingComponent, root, 0);
        this.btnClose = btnClose;
        this.btnDone = btnDone;
    }

    @Nullable
    public GuestsViewModel getViewModel() {
        return mViewModel;
    }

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
