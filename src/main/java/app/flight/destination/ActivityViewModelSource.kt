/*
 * Hands out the wrapped FlightLocActivity's default ViewModel factory, default creation extras and
 * ViewModel store, read again on each call.
 */
package app.flight.destination

import com.zennoto.rentalcars.ui.flight.destination.FlightLocActivity

class ActivityViewModelSource(
    private val activity: FlightLocActivity
)  {

    fun get() = activity.defaultViewModelProviderFactory

    fun defaultCreationExtras() = activity.defaultViewModelCreationExtras

    fun viewModelStore() = activity.viewModelStore
}
