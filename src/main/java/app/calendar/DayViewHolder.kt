/*
 * Binds one calendar day cell and forwards clicks on it to the activity's onDayClick with that
 * cell's day. The day must be assigned before the first click, because reading an unset lateinit
 * throws.
 */
package app.calendar

import android.view.View
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.view.ViewContainer
import app.databinding.ActionRowBinding
import app.ui.AppUtils
import com.zennoto.rentalcars.ui.flight.calender.CalendarFlightActivity

internal class DayViewHolder(activity: CalendarFlightActivity, view: View) : ViewContainer(view) {
    val binding: ActionRowBinding = ActionRowBinding.bind(view)
    lateinit var day: CalendarDay
    init {
        AppUtils.setOnSafeClickListener(view) { activity.onDayClick(day) }
    }
}
