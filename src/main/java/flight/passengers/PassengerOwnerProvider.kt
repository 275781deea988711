/*
 * Gives back one of the activity's view-model parts, chosen by index: 0 gives the default factory,
 * 1 gives the view model store, and any other index gives the default creation extras.
 */
package flight.passengers

import com.zennoto.rentalcars.ui.flight.passengers.PassengerActivity
import kotlin.jvm.internal.Lambda

class PassengerOwnerProvider(private val owner: PassengerActivity, private val index: Int) :
    Lambda<Any?>(0),
    Function0<Any?> {
    override fun invoke(): Any? {
        when (index) {
            0 -> {
                return owner.defaultViewModelProviderFactory
            }
            1 -> {
                return owner.viewModelStore
            }
            else -> {
                return owner.defaultViewModelCreationExtras
            }
        }
    }
}
