/*
 * Returns one of the activity's view-model objects when invoked as a no-argument function; the
 * integer given at construction decides which one.
 */
package app.usersession

import com.zennoto.rentalcars.ui.main.MainActivity4
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies the activity's view-model factory, store or creation extras, chosen by [selector].
 */
class ActivityViewModelSupplier(val activity: MainActivity4, val selector: Int) : Lambda<Any>(0), Function0<Any> {
    /**
     * Selectors 0 and 3 both give the factory, 1 and 4 the store, and 2 or any other value gives
     * the creation extras.
     */
    override fun invoke(): Any = when (selector) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        2 -> activity.defaultViewModelCreationExtras
        3 -> activity.defaultViewModelProviderFactory
        4 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
