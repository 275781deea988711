/*
 * Wraps a month header view and keeps its title text view, found once at construction.
 */
package calendar.view

import android.view.View
import android.widget.TextView
import app.databinding.TitleOnlyBinding
import com.kizitonwose.calendar.view.ViewContainer

class MonthHeaderViewHolder(view: View) : ViewContainer(view) {
    val monthText : TextView
    init {
        monthText = TitleOnlyBinding.bind(view).textView
    }

}
