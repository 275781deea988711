/*
 * Supplies the pieces a lazily created ViewModel of GuestsActivity needs, picked by kind: 0 gives
 * the default factory, 1 gives the ViewModelStore, and any other kind gives the default creation
 * extras.
 */
package app.hotels

import com.zennoto.rentalcars.ui.hotels.GuestsActivity

class GuestsViewModelProvider(
    private val activity: GuestsActivity,
    private val kind: Int
) : kotlin.jvm.internal.Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
