package app.calendar

import app.databinding.CalendarFlightBinding
import app.flightsearch.ui.FlightType
import com.zennoto.rentalcars.ui.flight.calender.CalendarFlightActivity

// Kind 0 builds the screen's binding, any other kind reads the pick mode from the intent
internal class CalendarInitializer(
    val activity: CalendarFlightActivity,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                CalendarFlightBinding.inflate(activity.layoutInflater)
            }
            else -> {
                // A missing extra yields null, while a name that matches no FlightType makes
                // valueOf throw IllegalArgumentException.
                activity.intent.getStringExtra("pick_mode")?.let { FlightType.valueOf(it) }
            }
        }
    }
}
