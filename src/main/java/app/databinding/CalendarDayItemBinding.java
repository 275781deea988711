/*
 * Abstract binding for one calendar day cell that gives callers the day text and the range view.
 * The static methods create the concrete binding for hotel_calendar_day_layout through the data
 * binding runtime.
 */
package app.databinding;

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
import com.zennoto.rentalcars.R;

/**
 * Binding for hotel_calendar_day_layout: the views and variables that callers reach.
 */
public abstract class CalendarDayItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView dayText;
    @NonNull
    public final View rangeView;

    protected CalendarDayItemBinding(DataBindingComponent bindingComponent, View root, TextView dayText, View rangeView) {
        // The 0 means this base registers no observable fields.
        super((Object) bindingComponent, root, 0);
        this.dayText = dayText;
        this.rangeView = rangeView;
    }

    @NonNull
    public static CalendarDayItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.hotel_calendar_day_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CalendarDayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.hotel_calendar_day_layout, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CalendarDayItemBinding bind(@NonNull View view) {
        // Casts the runtime's result, so view must be a root inflated from
        // hotel_calendar_day_layout.
        return (CalendarDayItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.hotel_calendar_day_layout);
    }
}
