/*
 * Swaps one leg in the view model's flight list for its edited version, tidies the legs and posts
 * the result, so it may run off the main thread.
 */
package app.flightsearch.ui

import com.zennoto.rentalcars.dataprovider.FlightModel

internal suspend fun updateFlightsCoroutine(
    vm: FlightViewModel,
    oldFlight: FlightModel?,
    newFlight: FlightModel
) {
    val currentFlights = vm.flights.value.orEmpty()
    // indexOf compares with equals; a null or absent oldFlight gives -1, and the list is then only
    // tidied.
    val index = currentFlights.indexOf(oldFlight)
    val newFlights = currentFlights.toMutableList()

    if (index != -1) {
        newFlights[index] = newFlight
    }

    for (i in 0..newFlights.lastIndex) {
        // A leg whose arrival and departure codes match loses its departure; two null codes also
        // count as equal here.
        if (newFlights[i].arrival?.apicode.equals(newFlights[i].departure?.apicode)) {
            newFlights[i] = newFlights[i].copy(departure = null)
        }

        val start = newFlights[i].date?.start
        if (start != null) {
            val nextStart = newFlights.getOrNull(i + 1)?.date?.start
            // With starts on days 10, 12, 11: leg 0 is before leg 1, but leg 1 is not before leg
            // 2, so leg 2's dates are cleared and the loop stops; equal starts clear too.
            if (nextStart != null && !start.isBefore(nextStart)) {
                // a leg that doesn't start before the next one clears the dates of all later legs
                for (j in i + 1..newFlights.lastIndex) {
                    newFlights[j] = newFlights[j].copy(date = null)
                }
                break
            }
        }
    }

    vm.flights.postValue(newFlights)
}
