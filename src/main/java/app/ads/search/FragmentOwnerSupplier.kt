/*
 * Supplies, on each call, what an activity-scoped view-model lookup needs: the activity's store
 * (kind 0), creation extras (1), factory (2), or otherwise the fragment.
 */
package app.ads.search

import kotlin.jvm.functions.Function0

class FragmentOwnerSupplier(
    private val fragment: SearchFragment,
    private val kind: Int
) : kotlin.jvm.internal.Lambda<Any>(0), Function0<Any> {

    override operator fun invoke(): Any {
        when (kind) {
            0 -> return fragment.requireActivity().viewModelStore
            1 -> return fragment.requireActivity().defaultViewModelCreationExtras
            2 -> return fragment.requireActivity().defaultViewModelProviderFactory
            else -> return fragment
        }
    }
}
