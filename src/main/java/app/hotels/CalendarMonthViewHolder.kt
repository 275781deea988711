/*
 * Holds a month header view and its month title text view, bound once when the container is
 * created.
 */
package app.hotels

import android.view.View
import android.widget.TextView
import com.kizitonwose.calendar.view.ViewContainer
import app.databinding.CalendarMonthHeaderBinding

class CalendarMonthViewHolder(view: View) :
    ViewContainer(view) {

    val monthText: TextView = CalendarMonthHeaderBinding.bind(view).calendarMonthText
}
