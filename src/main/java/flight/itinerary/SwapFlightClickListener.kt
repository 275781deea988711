/*
 * Swaps the departure and arrival of the flight at the position captured when the row was bound,
 * then submits the list and redraws that row.
 */
package flight.itinerary

import android.view.View

class SwapFlightClickListener(val adapter: FlightAdapter, val position: Int) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // The copy is needed because ListAdapter's currentList cannot be modified.
        val list = adapter.currentList.toMutableList()

        val currentItem = list[position]

        // Perform the swap
        val tempDeparture = currentItem.departure
        currentItem.departure = currentItem.arrival
        currentItem.arrival = tempDeparture

        list[position] = currentItem

        adapter.submitList(list)
        adapter.notifyItemChanged(position)
    }
}
