/*
 * Binds the flight calendar layout to CalendarFlightBinding from views the caller has already
 * found, which the constructor passes on unchanged. The layout has no variables, so the only dirty
 * bit is the invalidateAll bit, and executeBindings simply clears it.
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
import com.kizitonwose.calendar.view.CalendarView;
import com.zennoto.rentalcars.R;

/**
 * Maps layout activity_calendar_flight onto CalendarFlightBinding.
 */
public class ActivityCalendarFlightBinding extends CalendarFlightBinding {
    /**
     * View ids with their slot numbers. The numbering has gaps, so a slot number is not a count of
     * views.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.image_view15, 2);
        viewsWithIds.put(R.id.tv_title, 3);
        viewsWithIds.put(R.id.calendarhead, 5);
        viewsWithIds.put(R.id.calendar_view, 13);
        viewsWithIds.put(R.id.tv_select_date, 17);
        viewsWithIds.put(R.id.tv_depart_date, 19);
        viewsWithIds.put(R.id.tv_return_date, 20);
        viewsWithIds.put(R.id.text_view21, 21);
    }


    /** One bit per variable, then one for invalidateAll. */
    public long dirtyFlags = -1L;

    public ActivityCalendarFlightBinding(DataBindingComponent bindingComponent, View root, CalendarView calendarView, ConstraintLayout calendarhead, ImageView imageView15, ConstraintLayout rootLayout, TextView textView21, TextView tvTitle, TextView tvReturnDate, TextView tvDepartDate, TextView tvSelectDate) {
        // This constructor neither maps views nor calls invalidateAll. dirtyFlags therefore keeps
        // its starting -1, and hasPendingBindings reports true until executeBindings clears it.
        super(bindingComponent, root, calendarView, calendarhead, imageView15, rootLayout, textView21, tvTitle, tvReturnDate, tvDepartDate, tvSelectDate);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, bit 0x1 is the invalidateAll bit.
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
            // The snapshot and the clear happen together under the lock, so a rebind requested
            // during binding is not lost.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Nothing in this layout is bound to an expression.
    }
}
