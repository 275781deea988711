/*
 * Holds a month header cell and exposes its text view for the month title.
 */
package app.calendar

import android.view.View
import android.widget.TextView
import com.kizitonwose.calendar.view.ViewContainer
import app.databinding.HeaderBinding

internal class MonthViewHolder(view: View) : ViewContainer(view) {
    val monthText: TextView = HeaderBinding.bind(view).textView
}
