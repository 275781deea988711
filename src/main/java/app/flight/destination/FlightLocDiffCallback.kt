/*
 * Tells a ListAdapter's differ whether two list entries are the same item and whether their
 * contents match, choosing the comparison by the type passed in.
 */
package app.flight.destination

import com.zennoto.rentalcars.dataprovider.ClassEnum
import com.zennoto.rentalcars.dataprovider.FlightLocModel
import androidx.recyclerview.widget.DiffUtil

/** [type]: 0 compares [FlightLocModel]s, 1 flight models, anything else [ClassEnum]s. */
class FlightLocDiffCallback<T : Any>(private val type: Int) : DiffUtil.ItemCallback<T>() {
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = when (type) {
        0 -> oldItem == newItem
        // With type 1, matched items are always reported as changed, so they are always rebound.
        1 -> false
        else -> oldItem == newItem
    }

    /**
     * Type 0 and the default branch cast their items, so an item of another type throws
     * ClassCastException here.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = when (type) {
        0 -> {
            (oldItem as FlightLocModel).name == (newItem as FlightLocModel).name &&
                    oldItem.id == newItem.id
        }
        1 -> {
            oldItem.hashCode() == newItem.hashCode()
        }
        else -> {
            (oldItem as ClassEnum).ordinal == (newItem as ClassEnum).ordinal
        }
    }
}
