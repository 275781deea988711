/*
 * Binds hotel_calendar_day_layout onto CalendarDayItemBinding, handing the day text and range view
 * straight to the superclass. There are no variables or observed fields, so invalidateAll only
 * sets one bit, and executeBindings clears the flags without touching a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.zennoto.rentalcars.R;

/**
 * Maps layout hotel_calendar_day_layout onto CalendarDayItemBinding.
 */
public class HotelCalendarDayLayoutBinding extends CalendarDayItemBinding {
    /**
     * Records slot 1 for the range view and slot 2 for the day text; this order differs from the
     * constructor's parameters, which take dayText before rangeView.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.range_view, 1);
        viewsWithIds.put(R.id.day_text, 2);
    }


    /** One bit per variable, then one for invalidateAll. */
    public long dirtyFlags = -1L;

    public HotelCalendarDayLayoutBinding(DataBindingComponent bindingComponent, View root, TextView dayText, View rangeView) {
        super(bindingComponent, root, dayText, rangeView);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag, there being no variables.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first pass, because dirtyFlags starts at -1 with every bit set.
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
            // Taken and cleared under the lock, so a later invalidateAll is kept for the next
            // pass.
            dirtyFlags = 0;
        }
        // Nothing in this layout is bound to an expression.
    }
}
