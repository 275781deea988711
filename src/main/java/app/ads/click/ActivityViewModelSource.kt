/*
 * Returns one of the activity's view-model lookup objects when invoked: index 0 gives the provider
 * factory, 1 the store, and any other index the creation extras.
 */
package app.ads.click

import com.zennoto.rentalcars.ui.cardetail.CarDetailActivity4

class ActivityViewModelSource(
    val activity: CarDetailActivity4,
    val index: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        return when (index) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
