/*
 * Returns the activity's default view-model factory for branch 0, its view-model store for 1, and
 * its default creation extras otherwise.
 */
package region.ui

import com.zennoto.rentalcars.ui.region.RegionActivity4

class ViewModelSourceLambda(
    val activity: RegionActivity4,
    val branch: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (branch) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
