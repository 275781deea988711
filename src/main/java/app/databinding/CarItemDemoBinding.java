/*
 * Wraps an inflated car_item_demo layout and hands out its eleven views as fixed fields. The
 * static inflate and bind methods build an instance through the ViewDataBinding machinery. The
 * dirty-flag methods keep the usual rebind cycle: invalidateAll marks the binding, and
 * executeBindings clears the mark without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennoto.rentalcars.R;

/**
 * Placeholder car row shown while results load. Its views carry binding tags but no variable feeds them.
 */
public class CarItemDemoBinding extends ViewDataBinding {
    /**
     * Each public view field is fixed at construction and, per the annotation, never null.
     */
    @NonNull
    public final ConstraintLayout boundView1;
    @NonNull
    public final ImageView boundView7;
    @NonNull
    public final TextView boundView2;
    @NonNull
    public final TextView boundView8;
    @NonNull
    public final TextView boundView3;
    @NonNull
    public final TextView boundView10;
    @NonNull
    public final TextView boundView9;
    @NonNull
    public final TextView boundView4;
    @NonNull
    public final TextView boundView11;
    @NonNull
    public final TextView boundView5;
    @NonNull
    public final TextView boundView6;


    @NonNull
    public static CarItemDemoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root comes back detached and no parent layout params are
        // applied.
        return inflateInternal(inflater, R.layout.car_item_demo, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarItemDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the root is also added to parent; with false, parent only
        // supplies layout params.
        return inflateInternal(inflater, R.layout.car_item_demo, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarItemDemoBinding bind(@NonNull View view) {
        // The view is expected to be the root of a car_item_demo layout; the result is cast to
        // this class.
        return (CarItemDemoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.car_item_demo);
    }

    /**
     * Left empty, so no view of this layout is looked up by id.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
    }


    /** One bit per variable, then one for invalidateAll. */
    public long dirtyFlags = -1L;

    /**
     * Passing 0 to super means the binding observes no fields, which is why onFieldChange never
     * has work to do.
     */
    public CarItemDemoBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout boundView1, ImageView boundView7, TextView boundView2, TextView boundView8, TextView boundView3, TextView boundView10, TextView boundView9, TextView boundView4, TextView boundView11, TextView boundView5, TextView boundView6) {
        super((Object) bindingComponent, root, 0);
        this.boundView1 = boundView1;
        this.boundView7 = boundView7;
        this.boundView2 = boundView2;
        this.boundView8 = boundView8;
        this.boundView3 = boundView3;
        this.boundView10 = boundView10;
        this.boundView9 = boundView9;
        this.boundView4 = boundView4;
        this.boundView11 = boundView11;
        this.boundView5 = boundView5;
        this.boundView6 = boundView6;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the invalidateAll bit is set; requestRebind then schedules executeBindings,
            // which clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, since dirtyFlags starts at -1, until the first
            // executeBindings, and again after each invalidateAll.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables in this layout.
        return false;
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
