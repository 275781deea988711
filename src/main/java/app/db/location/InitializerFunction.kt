/*
 * Each instance is a zero-argument function whose kind picks the computation: 6 casts owner to
 * DateSelection and any other value casts it to GuestsViewModel, so a mismatched owner throws
 * ClassCastException on invoke.
 */
package app.db.location

import app.hotels.DateSelection
import app.hotels.GuestsViewModel
import java.time.temporal.ChronoUnit

/**
 * The lazy initializers of the hotel pickers: kind 6 gives the nights of a DateSelection (null
 * unless the range ends after it starts), kind 7 the guests stored for GuestsViewModel.
 */
class InitializerFunction(private val owner: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        6 -> (owner as DateSelection).run {
            if (startDate != null && endDate != null && endDate.isAfter(startDate)) ChronoUnit.DAYS.between(startDate, endDate) else null
        }
        else -> (owner as GuestsViewModel).preferences.getHotelGuests()
    }
}
