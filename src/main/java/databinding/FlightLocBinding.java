/*
 * Binds the flight location search layout: a close image, a title, the location EditText and a
 * results RecyclerView, plus a FlightLocViewModel variable. The fields are filled once in the
 * constructor. The model goes into mViewModel through setViewModel and comes back from
 * getViewModel, which returns null until a model is set. inflate creates the tree from
 * activity_flight_loc, and bind wraps an existing one.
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
import app.flight.destination.FlightLocViewModel;
import com.zennoto.rentalcars.R;

/**
 * Binding for activity_flight_loc: the views and variables that callers reach.
 */
public abstract class FlightLocBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final EditText edtLocation;
    /**
     * As a RecyclerView it shows no rows until it has both an adapter and a layout manager.
     */
    @NonNull
    public final RecyclerView listVue;
    @Nullable
    protected FlightLocViewModel mViewModel;

    protected FlightLocBinding(DataBindingComponent bindingComponent, View root, ImageView imgClose, TextView tvTitle, EditText edtLocation, RecyclerView listVue) {
        // Unlike most bindings here, 1 observable local field is registered. The binding watches
        // one observable value and can rebind when it changes.
        super((Object) bindingComponent, root, 1);
        this.imgClose = imgClose;
        this.tvTitle = tvTitle;
        this.edtLocation = edtLocation;
        this.listVue = listVue;
    }

    @Nullable
    public FlightLocViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable FlightLocViewModel viewModel);

    @NonNull
    public static FlightLocBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.activity_flight_loc, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlightLocBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.activity_flight_loc, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlightLocBinding bind(@NonNull View view) {
        return (FlightLocBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_flight_loc);
    }
}
