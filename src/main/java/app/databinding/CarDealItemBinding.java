/*
 * Concrete binding for a car deal row that passes its four text views to ProviderBinding and
 * accepts the provider variable. setProvider stores the model, sets bit 0x1 and requests a rebind,
 * and invalidateAll sets 0x2. executeBindings clears both bits without touching the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.google.android.material.card.MaterialCardView;
import com.zennoto.rentalcars.BR;
import com.zennoto.rentalcars.R;
import com.zennoto.rentalcars.dataprovider.ProviderModel;

/**
 * Maps layout car_deal_item onto ProviderBinding.
 */
public class CarDealItemBinding extends ProviderBinding {
    /**
     * Slots 3 to 5 hold the views that carry ids; the lower slots are left for the root and the
     * tagged views.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.provider_layout, 3);
        viewsWithIds.put(R.id.title_view, 4);
        viewsWithIds.put(R.id.price_view, 5);
    }

    @NonNull
    public final TextView boundView1;
    @NonNull
    public final TextView boundView2;

    /** One bit per variable, then one for invalidateAll. */
    public long dirtyFlags = -1L;

    public CarDealItemBinding(DataBindingComponent bindingComponent, View root, TextView titleView, TextView subtitleView, TextView priceView, TextView detailView) {
        super(bindingComponent, root, titleView, subtitleView, priceView, detailView);
        // boundView1 and boundView2 are the same subtitle and detail views that were passed to the
        // base; no new views are created.
        this.boundView1 = subtitleView;
        this.boundView2 = detailView;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending provider bit with the invalidateAll bit; either one makes
            // hasPendingBindings true.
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
        // Only the provider id is accepted. A value that is not a ProviderModel makes the cast
        // throw, while null is stored as is.
        if (BR.provider == variableId) {
            setProvider((ProviderModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setProvider(@Nullable ProviderModel provider) {
        this.provider = provider;
        synchronized (this) {
            // ORs in bit 0x1, so a pending invalidateAll bit is kept.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.provider);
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
