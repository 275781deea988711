/*
 * Binds the calendar filter layout. The constructor maps the layout's views into a ten-slot array,
 * with the root in slot 0 and each id's slot taken from viewsWithIds. It hands them to
 * CalendarFilterBinding and keeps the close button itself. The model is the only variable: setting
 * it marks a dirty bit and requests a rebind. executeBindings only clears the bits, since no view
 * is bound to an expression.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.kizitonwose.calendar.view.CalendarView;
import calendar.view.CalendarViewModel;
import com.zennoto.rentalcars.BR;
import com.zennoto.rentalcars.R;

/**
 * Maps layout activity_calendar onto CalendarFilterBinding.
 */
public class ActivityCalendarBinding extends CalendarFilterBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is reserved for the root.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.close_btn, 1);
        viewsWithIds.put(R.id.calendar_view, 2);
        viewsWithIds.put(R.id.count_label, 3);
        viewsWithIds.put(R.id.icon_view, 4);
        viewsWithIds.put(R.id.start_label, 5);
        viewsWithIds.put(R.id.start_seek_bar, 6);
        viewsWithIds.put(R.id.range_label, 7);
        viewsWithIds.put(R.id.end_label, 8);
        viewsWithIds.put(R.id.end_seek_bar, 9);
    }


    @NonNull
    public final ImageView closeBtn;

    /** One bit per variable, then one for invalidateAll. */
    public long dirtyFlags = -1L;

    public ActivityCalendarBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Ten slots: the root plus the nine ids in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewsWithIds));
    }

    private ActivityCalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers in viewsWithIds, so a view of a different type in the
        // layout throws ClassCastException here.
        super(bindingComponent, root, (CalendarView) bindings[2], (SeekBar) bindings[6], (ImageView) bindings[4], (SeekBar) bindings[9],
                (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[3]);
        this.closeBtn = (ImageView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks every binding dirty, so the first rebind covers the whole layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the invalidateAll bit, above the model's 0x1, and it replaces any earlier
            // bits.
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
        // Any other id returns false, telling the caller this layout has no such variable. A value
        // of the wrong type throws ClassCastException.
        if (BR.model == variableId) {
            setModel((CalendarViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable CalendarViewModel model) {
        this.model = model;
        synchronized (this) {
            // After the constructor's 0x2, setting a model leaves the flags at 0x3.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        // The flags are read and cleared under the same lock, so a setter running during binding
        // sets its bit again and gets another pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Nothing in this layout is bound to an expression.
    }
}
