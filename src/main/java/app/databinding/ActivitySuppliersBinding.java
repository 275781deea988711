/*
 * Concrete binding for the suppliers screen. The constructor hands the title, the back button, the
 * two lists with their headers and the buttons straight to SuppliersBinding. The other methods
 * only keep a single rebind flag, because the layout declares no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.zennoto.rentalcars.R;

/**
 * Maps layout activity_suppliers onto SuppliersBinding.
 */
public class ActivitySuppliersBinding extends SuppliersBinding {
    /**
     * Maps each view id to a slot number starting at 2.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.back_button, 2);
        viewsWithIds.put(R.id.title_text, 3);
        viewsWithIds.put(R.id.filter_button, 4);
        viewsWithIds.put(R.id.sort_button, 5);
        viewsWithIds.put(R.id.airport_header, 6);
        viewsWithIds.put(R.id.airport_list, 7);
        viewsWithIds.put(R.id.non_airport_header, 8);
        viewsWithIds.put(R.id.non_airport_list, 9);
        viewsWithIds.put(R.id.reset_button, 10);
    }


    /** One bit per variable, then one for invalidateAll. */
    public long dirtyFlags = -1L;

    public ActivitySuppliersBinding(DataBindingComponent bindingComponent, View root, TextView titleText, ImageView backButton, RecyclerView airportList, RecyclerView nonAirportList, MaterialButton resetButton, TextView airportHeader, TextView nonAirportHeader, TextView sortButton, TextView filterButton) {
        // The views arrive already found, so this constructor neither maps bindings nor clears
        // tags nor calls invalidateAll. dirtyFlags keeps its initial -1, which hasPendingBindings
        // reports as pending.
        super(bindingComponent, root, titleText, backButton, airportList, nonAirportList, resetButton, airportHeader, nonAirportHeader, sortButton, filterButton);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 exists, so the flags are overwritten rather than combined.
            dirtyFlags = 0x1L;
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
        // Taking and clearing the flags under the lock ends the pending state that
        // hasPendingBindings reports.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Nothing in this layout is bound to an expression.
    }
}
