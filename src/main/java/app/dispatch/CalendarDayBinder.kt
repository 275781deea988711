/*
 * Binds each visible day cell of the rental calendar, reading the activity's pick-up, return and
 * earliest pick-up dates afresh on every bind, so re-binding after a date changes redraws the
 * marks.
 */
package app.dispatch

import android.view.View
import calendar.view.CalendarDayViewHolder
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.MonthDayBinder
import com.zennoto.rentalcars.ui.calendar.CalendarActivity4

/**
 * The rental calendar's day binder (kind 8): the day number, with the pick-up and return days and
 * the days between them marked, and the days before the first possible pick-up dimmed. Days of the
 * neighbouring months stay blank.
 */
class CalendarDayBinder(val activity: CalendarActivity4, val kind: Int) : MonthDayBinder<CalendarDayViewHolder> {
    override fun create(view: View): CalendarDayViewHolder = CalendarDayViewHolder(activity, view)

    override fun bind(container: CalendarDayViewHolder, data: CalendarDay) {
        container.day = data
        val text = container.binding.textView!!
        val mark = container.binding.dividerView!!
        // Cells are recycled, so this branch must also hide any mark left over from an earlier
        // bind.
        if (data.position != DayPosition.MonthDate) {
            text.text = ""
            mark.visibility = View.INVISIBLE
            return
        }
        text.text = data.date.dayOfMonth.toString()
        val pickUp = activity.pickUpDate
        val ret = activity.returnDate
        val chosen = data.date == pickUp || data.date == ret
        // Both checks are strict, so the end days count only through chosen: with pick-up on day 3
        // and return on day 6, days 4 and 5 are between. If either date is null, no day is
        // between.
        val between = pickUp != null && ret != null && data.date.isAfter(pickUp) && data.date.isBefore(ret)
        text.isSelected = chosen
        mark.visibility = if (chosen || between) View.VISIBLE else View.INVISIBLE
        text.alpha = if (data.date.isBefore(activity.defaultPickUpDate)) 0.4f else 1f
    }
}
