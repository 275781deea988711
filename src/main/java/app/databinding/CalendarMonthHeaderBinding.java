/*
 * Abstract binding for a calendar month header that holds its month text view. The static methods
 * inflate or bind hotel_calendar_header_layout with the default binding component.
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
 * Binding for hotel_calendar_header_layout: the views and variables that callers reach.
 */
public abstract class CalendarMonthHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView calendarMonthText;

    protected CalendarMonthHeaderBinding(DataBindingComponent bindingComponent, View root, TextView calendarMonthText) {
        // The 0 observables mean no field listeners are set up here.
        super((Object) bindingComponent, root, 0);
        this.calendarMonthText = calendarMonthText;
    }

    @NonNull
    public static CalendarMonthHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller adds the returned root where it is needed.
        return inflateInternal(inflater, R.layout.hotel_calendar_header_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CalendarMonthHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.hotel_calendar_header_layout, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CalendarMonthHeaderBinding bind(@NonNull View view) {
        // The cast needs a view inflated from hotel_calendar_header_layout.
        return (CalendarMonthHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.hotel_calendar_header_layout);
    }
}
