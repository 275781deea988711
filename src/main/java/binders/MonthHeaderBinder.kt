/*
 * The calendar library makes one holder per header view through create and calls bind whenever a
 * month's header is shown, setting the text from that month's YearMonth.
 */
package binders

import android.view.View
import app.hotels.CalendarMonthViewHolder
import app.hotels.DateFormats
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder

/** The hotel calendar's month header: the month's name and year ("March, 2027"). */
class MonthHeaderBinder : MonthHeaderFooterBinder<CalendarMonthViewHolder> {
    override fun create(view: View) = CalendarMonthViewHolder(view)

    override fun bind(container: CalendarMonthViewHolder, data: CalendarMonth) {
        container.monthText.text = DateFormats.formatMonthYear(data.yearMonth)
    }
}
