/*
 * Returns, by classId, the activity's default view-model factory (0), its view-model store (1), or
 * its default creation extras (any other value).
 */
package app.destination

import com.zennoto.rentalcars.ui.destination.DestinationActivity4

class ViewModelStoreSource(
    val activity: DestinationActivity4,
    val classId: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (classId) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.getDefaultViewModelCreationExtras()
        }
    }
}
