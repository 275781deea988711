/*
 * Abstract binding for the flight calendar screen that exposes the calendar view, its header, the
 * root layout and the title and date texts. Subclasses find the views and pass them to the
 * constructor, which only stores them. The static methods inflate or bind activity_calendar_flight
 * through the data binding runtime with the default component.
 */
package app.databinding;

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
import com.kizitonwose.calendar.view.CalendarView;
import com.zennoto.rentalcars.R;

/**
 * Binding for activity_calendar_flight: the views and variables that callers reach.
 */
public abstract class CalendarFlightBinding extends ViewDataBinding {
    @NonNull
    public final CalendarView calendarView;
    @NonNull
    public final ConstraintLayout calendarhead;
    @NonNull
    public final ImageView imageView15;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView textView21;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvReturnDate;
    @NonNull
    public final TextView tvDepartDate;
    @NonNull
    public final TextView tvSelectDate;

    protected CalendarFlightBinding(DataBindingComponent bindingComponent, View root, CalendarView calendarView, ConstraintLayout calendarhead, ImageView imageView15, ConstraintLayout rootLayout, TextView textView21, TextView tvTitle, TextView tvReturnDate, TextView tvDepartDate, TextView tvSelectDate) {
        // The 0 tells the runtime that this base tracks no observable fields.
        super((Object) bindingComponent, root, 0);
        this.calendarView = calendarView;
        this.calendarhead = calendarhead;
        this.imageView15 = imageView15;
        this.rootLayout = rootLayout;
        this.textView21 = textView21;
        this.tvTitle = tvTitle;
        this.tvReturnDate = tvReturnDate;
        this.tvDepartDate = tvDepartDate;
        this.tvSelectDate = tvSelectDate;
    }

    @NonNull
    public static CalendarFlightBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is not attached and gets no container layout params.
        return inflateInternal(inflater, R.layout.activity_calendar_flight, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CalendarFlightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the root is added to parent; the returned binding is the
        // same either way.
        return inflateInternal(inflater, R.layout.activity_calendar_flight, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CalendarFlightBinding bind(@NonNull View view) {
        // Casts the runtime's result, so the view must be a root of activity_calendar_flight.
        return (CalendarFlightBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_calendar_flight);
    }
}
