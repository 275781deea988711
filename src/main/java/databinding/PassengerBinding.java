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
    @NonNull
    public final RecyclerView classList;
    @NonNull
    public final MaterialButton btnDone;
    @Nullable
    protected PassengerCountViewModel mViewModel;

    protected PassengerBinding(DataBindingComponent bindingComponent, View root, ImageView btnClose, RecyclerView classList, MaterialButton btnDone) {
        super((Object) bindingComponent, root, 0);
        this.btnClose = btnClose;
        this.classList = classList;
        this.btnDone = btnDone;
    }

    @Nullable
    public PassengerCountViewModel getViewModel() {
        return mViewModel;
    }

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
