/*
 * Computes one of two values, chosen by d. When d is 0 it calls e.i with two fixed arguments. Any
 * other d returns the m() collection reached from e.j's t().
 */
package descriptor.deserialization

import d8.P_2

class MemberScopeComputation(
    @JvmField val e: g_2,
    @JvmField val d: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (d) {
            0 -> {
                e.i(W7.f_2.m, W7.k_2.e)
            }
            else -> {
                val classDescriptor = e.j
                // t() must return something that is both d8.j_2 and P_2, or this cast throws.
                val supertypes: Collection<*> = ((classDescriptor.t() as d8.j_2) as P_2).m()
                supertypes
            }
        }
    }
}
