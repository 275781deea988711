/*
 * Binds the car detail layout. The constructor maps 23 slots, with a NestedScrollView root in slot
 * 0 and 22 views placed by viewsWithIds, and hands them in slot order to CarDetailBinding. The
 * only variable is a ProviderViewModel. Setting it marks bit 0x1, notifies BR.viewModel observers
 * and requests a rebind, while invalidateAll uses bit 0x2. executeBindings clears the flags and
 * binds nothing, so the screen code fills these views itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import app.ads.click.ProviderViewModel;
import com.zennoto.rentalcars.BR;
import com.zennoto.rentalcars.R;
import databinding.CarDetailBinding;

/**
 * Maps layout activity_car_detail onto CarDetailBinding.
 */
public class ActivityCarDetailBinding extends CarDetailBinding {
    /**
     * View id to slot table. Slots 1 to 22 line up with CarDetailBinding's constructor arguments.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.progress_bar, 1);
        viewsWithIds.put(R.id.ll_logo, 2);
        viewsWithIds.put(R.id.image_view21, 3);
        viewsWithIds.put(R.id.ll_start, 4);
        viewsWithIds.put(R.id.ll_center, 5);
        viewsWithIds.put(R.id.ll_end, 6);
        viewsWithIds.put(R.id.tv_currency, 7);
        viewsWithIds.put(R.id.ll_compare_providers, 8);
        viewsWithIds.put(R.id.image_view19, 9);
        viewsWithIds.put(R.id.tv_sub_title, 10);
        viewsWithIds.put(R.id.cl_compare_last_price, 11);
        viewsWithIds.put(R.id.pay_now_title, 12);
        viewsWithIds.put(R.id.pay_now_subtitle, 13);
        viewsWithIds.put(R.id.pay_later_title, 14);
        viewsWithIds.put(R.id.pay_later_subtitle, 15);
        viewsWithIds.put(R.id.navigation_layout, 16);
        viewsWithIds.put(R.id.navigation_text, 17);
        viewsWithIds.put(R.id.first_option_text, 18);
        viewsWithIds.put(R.id.second_option_text, 19);
        viewsWithIds.put(R.id.provider_loader, 20);
        // Slots 21 and 22 are the two RecyclerViews: the car deals list and the offers list.
        viewsWithIds.put(R.id.rv_car_deals, 21);
        viewsWithIds.put(R.id.details_offers, 22);
    }


    /** One bit per variable, then one for invalidateAll. */
    public long dirtyFlags = -1L;

    public ActivityCarDetailBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The 23 slots are the root plus the 22 ids above. An id missing from the layout leaves
        // its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, viewsWithIds));
    }

    private ActivityCarDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the layout's view type, or ClassCastException is thrown. Slot 20,
        // provider_loader, is passed on as a plain View.
        super(bindingComponent, root, (ProgressBar) bindings[1], (LinearLayout) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (LinearLayout) bindings[8], (ImageView) bindings[9], (TextView) bindings[10], (MotionLayout) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (LinearLayout) bindings[16], (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[19], (View) bindings[20], (RecyclerView) bindings[21], (RecyclerView) bindings[22]);
        ((NestedScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets flags to 0x2 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting rather than OR-ing drops any earlier variable bits, since a full rebind
            // covers them.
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
        // Only BR.viewModel is accepted; other ids return false. A non-ProviderViewModel value
        // throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((ProviderViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ProviderViewModel viewModel) {
        // The field is set before the dirty bit, so a rebind triggered by this bit sees the new
        // view model.
        this.mViewModel = viewModel;
        synchronized (this) {
            // For example, a view model set after construction moves the flags from 0x2 to 0x3.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, property changes inside the view model never mark this binding
        // dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        // The flags are snapshotted and cleared under the lock so that concurrent setters do not
        // lose their bits.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Nothing in this layout is bound to an expression.
    }
}
