/*
 * Holds the M_2 flags of a fragment strict policy, plus a DEFAULT instance built from M_2.d and
 * U_2.c().
 */
package fragment.strict

import java.util.LinkedHashMap

import kotlin.collections.L_2
import kotlin.collections.M_2
import kotlin.collections.U_2

class FragmentStrictPolicy(
    val flags: M_2,
    allowedViolations: L_2,
) {
    init {
        LinkedHashMap<String, Any>()
    }

    companion object {
        val DEFAULT: FragmentStrictPolicy = FragmentStrictPolicy(M_2.d, U_2.c())
    }
}
