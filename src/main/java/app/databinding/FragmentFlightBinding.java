package app.databinding;

import android.util.SparseIntArray;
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
import app.flightsearch.ui.FlightViewModel;
import com.zennoto.rentalcars.BR;
import com.zennoto.rentalcars.R;

/**
 * Binding for fragment_flight.
 */
public class FragmentFlightBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvWish;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    protected FlightViewModel mViewModel;


    @Nullable
    public FlightViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentFlightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.fragment_flight, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFlightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_flight, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFlightBinding bind(@NonNull View view) {
        return (FragmentFlightBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_flight);
    }

    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.tv_wish, 1);
        viewsWithIds.put(R.id.recycler_view, 2);
    }


    /** One bit per variable, then one for invalidateAll. */
    public long dirtyFlags = -1L;

    public FragmentFlightBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    private FragmentFlightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((Object) bindingComponent, root, 0);
        this.tvWish = (TextView) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((FlightViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable FlightViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Nothing in this layout is bound to an expression.
    }
}
