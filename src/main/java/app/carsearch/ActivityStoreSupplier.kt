/*
 * Supplies, by kind, the activity's default view-model factory (0), its view-model store (1) or,
 * for any other kind, its default creation extras.
 */
package app.carsearch

import com.zennoto.rentalcars.ui.searchmain.SearchMainActivity4

class ActivityStoreSupplier(val activity: SearchMainActivity4, val kind: Int) :
    () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.getDefaultViewModelProviderFactory()
            1 -> activity.getViewModelStore()
            else -> activity.getDefaultViewModelCreationExtras()
        }
    }
}
