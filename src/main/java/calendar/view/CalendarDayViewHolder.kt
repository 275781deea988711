/*
 * Holds one calendar day cell. It binds the cell view to the simple text layout and attaches a
 * click listener that receives this holder and the activity.
 */
package calendar.view

import android.view.View
import app.databinding.SimpleTextBinding
import com.zennoto.rentalcars.ui.calendar.CalendarActivity4
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.view.ViewContainer

class CalendarDayViewHolder(
    activity: CalendarActivity4,
    view: View) : ViewContainer(view) {
    val binding: SimpleTextBinding
    /**
     * This cell's day, set by the day binder on each bind.
     */
    lateinit var day: CalendarDay
    init {
        // The binding is made once per container, so each rebind reuses the same views.
        binding = SimpleTextBinding.bind(view)
        view.setOnClickListener(ClickListener(this, activity, 0))
    }
}
