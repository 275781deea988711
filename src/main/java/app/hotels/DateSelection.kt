/*
 * Holds a nullable start and end date. summaryLazy computes its value once, without
 * synchronization.
 */
package app.hotels

import app.db.location.InitializerFunction
import java.time.LocalDate

data class DateSelection(
    val startDate: LocalDate?,
    val endDate: LocalDate?,
) {
    val summaryLazy = lazy(LazyThreadSafetyMode.NONE, InitializerFunction(this, 6))
}
