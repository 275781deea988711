package calendar.view

import android.view.View
import android.widget.TextView
import app.databinding.TitleOnlyBinding
import k3.m

class MonthHeaderViewHolder(view: View) : m(view) {
    val monthText : TextView
    init {
        // Only the month TextView is kept; the binding itself is not stored.
        monthText = TitleOnlyBinding.bind(view).calendarMonthText
    }

}
