/*
 * Sets the adapter's selected class from a row tap, then rebinds every row so that the row which
 * lost the selection redraws too.
 */
package app.ui.handlers

import android.view.View
import com.zennoto.rentalcars.dataprovider.ClassEnum
import flight.passengers.ClassAdapter

/** A tap on a cabin-class row (kind 3): that class becomes the selected one and the rows rebind. */
class RadioClickListener(private val adapter: ClassAdapter, private val item: ClassEnum, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.selectedClass = item
        adapter.notifyDataSetChanged()
    }
}
