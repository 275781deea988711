/*
 * A calendar day cell that holds its view binding and the CalendarDay it shows, and passes its
 * clicks on to the activity's click handling.
 */
package app.hotels

import android.view.View
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.view.ViewContainer
import app.databinding.CalendarDayItemBinding
import app.ui.AppUtils
import app.ui.handlers.ClickHandler
import com.zennoto.rentalcars.ui.hotels.CalendarHotelActivity

class CalendarHotelViewHolder(activity: CalendarHotelActivity, view: View) :
    ViewContainer(view) {

    /**
     * Set by the day binder when the cell is bound.
     */
    var dayState: CalendarDay? = null
    /**
     * The binding is made once per cell container and reused each time the cell is rebound.
     */
    val binding: CalendarDayItemBinding = CalendarDayItemBinding.bind(view)

    init {
        // Clicks anywhere on the cell go to ClickHandler kind 4, which is given this holder and
        // the activity.
        AppUtils.setOnSafeClickListener(view, ClickHandler(this, activity, 4))
    }
}
