/*
 * Returns one of the activity's view-model collaborators by kind: 0 gives the default factory, 1
 * the view model store, and any other value the default creation extras.
 */
package app.calendar

import com.zennoto.rentalcars.ui.flight.calender.CalendarFlightActivity
import kotlin.jvm.internal.Lambda

// Supplies the activity's view model factory, store or creation extras
internal class CalendarOwnerSupplier(
    val activity: CalendarFlightActivity,
    val kind: Int
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
