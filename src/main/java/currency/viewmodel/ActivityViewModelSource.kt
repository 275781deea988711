/*
 * Supplies one of the activity's view-model collaborators on demand: kind 0 gives the default
 * factory, 1 the view-model store, and any other value the creation extras.
 */
package currency.viewmodel

import com.zennoto.rentalcars.ui.currency.CurrencyActivity4

internal class ActivityViewModelSource(
    activity: CurrencyActivity4,
    callId: Int,
) : () -> Any {
    private val activity = activity
    private val kind: Int = callId
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
