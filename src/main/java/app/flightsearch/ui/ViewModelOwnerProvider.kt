/*
 * Supplies values from a lazily resolved owner: its ViewModelStore for kinds 0, 2, 4 and 6, and
 * its default creation extras for any other kind. When the owner has no default factory, it
 * returns CreationExtras.Empty instead.
 */
package app.flightsearch.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ViewModelOwnerProvider(
    val owner: Lazy<*>,
    val kind: Int,
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any =
        when (kind) {
            0, 2, 4, 6 -> (owner.value as ViewModelStoreOwner).viewModelStore
            else -> {
                val owner = (owner.value as ViewModelStoreOwner)
                if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
        }
}
