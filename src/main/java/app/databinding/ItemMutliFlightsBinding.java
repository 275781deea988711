/*
 * Connects the item_mutli_flights layout to FlightItineraryBinding without binding any data: the
 * views are handed to the base class and executeBindings only clears the dirty flags. Nothing here
 * calls invalidateAll, yet dirtyFlags starts at -1, so hasPendingBindings reports true until the
 * first pass.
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
import com.zennoto.rentalcars.R;

/**
 * Maps layout item_mutli_flights onto FlightItineraryBinding.
 */
public class ItemMutliFlightsBinding extends FlightItineraryBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Each view id maps to its slot in the bindings array, 1 to 6; slot 0 has no entry in this
        // table.
        viewsWithIds.put(R.id.title_text, 1);
        viewsWithIds.put(R.id.image_view12, 2);
        viewsWithIds.put(R.id.text_view7, 3);
        viewsWithIds.put(R.id.text_view14, 4);
        viewsWithIds.put(R.id.card, 5);
        viewsWithIds.put(R.id.text_view16, 6);
    }


    /** One bit per variable, then one for invalidateAll. */
    public long dirtyFlags = -1L;

    /**
     * Arguments follow the names in string order, not slot order, so textView7 comes after
     * textView16; keep that order when calling.
     */
    public ItemMutliFlightsBinding(DataBindingComponent bindingComponent, View root, ImageView card, ImageView imageView12, TextView textView14, TextView textView16, TextView textView7, TextView titleText) {
        super(bindingComponent, root, card, imageView12, textView14, textView16, textView7, titleText);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Nothing in this layout is bound to an expression.
    }
}
