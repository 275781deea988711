package calendar.view

import android.view.View
import app.databinding.SimpleTextBinding
import com.zennoto.rentalcars.ui.calendar.CalendarActivity4
import k3.m
import r6.a_2

/**
 * The click listener gets this holder, the activity and the fixed value 0.
 */
class CalendarDayViewHolder(
    activity: CalendarActivity4,
    view: View) : m(view) {
    val binding: SimpleTextBinding
    /**
     * Starts null and holds this cell's a_2 once one is assigned.
     */
    var dayState: a_2? = null
    init {
        binding = SimpleTextBinding.bind(view)
        view.setOnClickListener(ClickListener(this, activity, 0))
    }
}
