package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import app.hotels.HotelSearchViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.zennoto.rentalcars.BR;
import com.zennoto.rentalcars.R;
import databinding.HotelLocBinding;

/**
 * Maps layout activity_hotel_loc onto HotelLocBinding.
 */
public class ActivityHotelLocBinding extends HotelLocBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.btn_clear, 6);
        viewsWithIds.put(R.id.et_search, 11);
        viewsWithIds.put(R.id.tv_header, 17);
        viewsWithIds.put(R.id.rv_destinations, 18);
    }

    @NonNull
    public final ShimmerFrameLayout boundView1;
    @NonNull
    public final ImageView boundView2;
    @NonNull
    public final TextView boundView3;

    /** One bit per variable, then one for invalidateAll. */
    public long dirtyFlags = -1L;

    public ActivityHotelLocBinding(DataBindingComponent bindingComponent, View root, RecyclerView rvDestinations, ImageView btnClear, ImageView btnCancel, ShimmerFrameLayout shimmerLayout, EditText etSearch, TextView tvHeader, TextView tvTitle) {
        super(bindingComponent, root, rvDestinations, btnClear, btnCancel, shimmerLayout, etSearch, tvHeader, tvTitle);
        this.boundView1 = shimmerLayout;
        this.boundView2 = btnCancel;
        this.boundView3 = tvTitle;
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
            setViewModel((HotelSearchViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HotelSearchViewModel viewModel) {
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
