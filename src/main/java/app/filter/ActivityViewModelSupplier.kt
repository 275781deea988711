/*
 * Supplies one of the activity's view-model pieces, chosen by kind: 0 gives the provider factory,
 * 1 gives the store, and any other value gives the creation extras.
 */
package app.filter

import com.zennoto.rentalcars.ui.filter.FilterActivity4

class ActivityViewModelSupplier(
    private val activity: FilterActivity4,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
