/*
 * Base binding for a calendar filter that keeps a CalendarView, start and end seek bars with their
 * labels, an icon, a range label and a count label. It also declares an abstract setter for a
 * CalendarViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import calendar.view.CalendarViewModel;
import com.kizitonwose.calendar.view.CalendarView;

public abstract class CalendarFilterBinding extends ViewDataBinding {
    public final CalendarView calendarView;


    public final SeekBar endSeekBar;


    public final ImageView iconView;


    public final TextView startLabel;


    public final TextView endLabel;


    public final TextView rangeLabel;


    public final SeekBar startSeekBar;


    public final TextView countLabel;


    /**
     * Parameters come in a different order than the fields are declared: the start seek bar is
     * second and the end seek bar fourth. Callers must pass the views in this positional order.
     */
    public CalendarFilterBinding(DataBindingComponent dataBindingComponent, View root, CalendarView calendarView, SeekBar startSeekBar,
                                 ImageView iconView, SeekBar endSeekBar, TextView startLabel, TextView endLabel, TextView rangeLabel, TextView countLabel) {
        super((Object) dataBindingComponent, root, 0);
        this.calendarView = calendarView;
        this.startSeekBar = startSeekBar;
        this.iconView = iconView;
        this.endSeekBar = endSeekBar;
        this.startLabel = startLabel;
        this.endLabel = endLabel;
        this.rangeLabel = rangeLabel;
        this.countLabel = countLabel;
    }


    /**
     * Only declared here; how the model is stored and bound is left to the implementing class.
     */
    public abstract void setModel(@Nullable CalendarViewModel calendarViewModel);

    public CalendarViewModel model;
}
