/*
 * Updates the activity's date range from a tap on one hotel calendar cell.
 */
package app.ui.handlers

import android.view.View
import app.hotels.CalendarHotelViewHolder
import app.hotels.DateSelection
import com.kizitonwose.calendar.core.DayPosition
import com.zennoto.rentalcars.ui.hotels.CalendarHotelActivity
import java.time.LocalDate

/**
 * A tap on a hotel calendar day (kind 4). Only days of the shown month from today on count (past
 * days are drawn grey and can't be picked, as on the flight calendar): a tap starts a new
 * range unless it completes an open one (start 10, no end: 14 gives 10 to 14, 8 restarts at 8,
 * 10 itself closes a one-day range); the labels and the cells are then redrawn.
 */
class ClickHandler(private val holder: CalendarHotelViewHolder, private val activity: CalendarHotelActivity, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        // A holder that is not yet bound to a day ignores taps.
        val day = holder.dayState ?: return
        // Today passes because isBefore is strict. Days from the neighbouring months shown in the
        // grid never react.
        if (day.position != DayPosition.MonthDate || day.date.isBefore(LocalDate.now())) return
        val selection = activity.selection
        val start = selection.startDate
        activity.selection =
            if (start == null || selection.endDate != null || day.date.isBefore(start)) {
                DateSelection(day.date, null)
            } else {
                DateSelection(start, day.date)
            }
        // Both redraws come after the new selection is set, so the labels and the cells bind
        // against the new range.
        activity.updateDateLabels()
        activity.binding.calendarView.notifyCalendarChanged()
    }
}
