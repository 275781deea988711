/*
 * Turns a tap on a flight card field into a FlightType and passes it, with that flight, to the
 * adapter's listener: 0 means arrival, 1 means departure, and any other code means dates.
 */
package flight.itinerary

import android.view.View
import app.flightsearch.ui.FlightType
import com.zennoto.rentalcars.dataprovider.FlightModel

class FlightFieldClickListener(private val owner: FlightAdapter, private val flight: FlightModel, private val action: Int) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        when (action) {
            0 -> {
                // The listener is looked up at tap time, so a listener set after binding still
                // gets the tap.
                owner.listener?.invoke(FlightType.ARRIVAL, flight)
            }

            1 -> {
                owner.listener?.invoke(FlightType.DEPARTURE, flight)
            }

            else -> {
                owner.listener?.invoke(FlightType.DATES, flight)
            }
        }
    }
}
