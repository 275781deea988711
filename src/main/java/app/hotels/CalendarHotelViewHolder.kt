package app.hotels

import android.view.View
import app.calendar.CalendarCellHolder
import app.calendar.model.DayState
import app.databinding.CalendarDayItemBinding
import app.ui.AppUtils
import app.ui.handlers.ClickHandler
import com.zennoto.rentalcars.ui.hotels.CalendarHotelActivity

class CalendarHotelViewHolder(activity: CalendarHotelActivity, view: View) :
    CalendarCellHolder(view) {

    /**
     * Nothing in this class assigns it, so it stays null until set from outside.
     */
    var dayState: DayState? = null
    val binding: CalendarDayItemBinding = CalendarDayItemBinding.bind(view)

    init {
        // Clicks go to ClickHandler, which receives this holder and the activity.
        AppUtils.setOnSafeClickListener(view, ClickHandler(this, activity, 4))
    }
}
