/*
 * Supplies one of the activity's view-model plumbing objects on each call, chosen by kind:
 * factory, store, or creation extras.
 */
package ads.ui

import com.zennoto.rentalcars.ui.ad.ShowAdActivity

internal class ActivityViewModelSupplier(
    private val activity: ShowAdActivity,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> this.activity.defaultViewModelProviderFactory
            1 -> this.activity.viewModelStore
            else -> this.activity.defaultViewModelCreationExtras
        }
    }
}
