/*
 * Holds a list of p7.b_2 values behind d, which is built from storageManager and compute. isEmpty
 * and iterator fetch that list with M4.a_2.s(d, e[0]) and cast it to List. P and W pass this
 * container and the name to N4.b_2.i and N4.b_2.y.
 */
package descriptor.deserialization

import kotlin.jvm.internal.B_2
import kotlin.jvm.internal.v_2

open class DeserializedAnnotations(
    storageManager: c8.o_2,
    compute: Function0<*>,
) : p7.h_2 {
    @JvmField
    val d: c8.i_2

    init {
        val lockBased = storageManager as c8.l
        // storageManager must be a c8.l, or this cast throws.
        d = c8.i_2(lockBased, compute)
    }

    final override fun P(fqName: M7.c_2): p7.b_2? =
        N4.b_2.i(this, fqName)

    final override fun W(fqName: M7.c_2): Boolean =
        N4.b_2.y(this, fqName)

    /**
     * isEmpty and iterator both read d through e[0], so they see the same list.
     */
    override fun isEmpty(): Boolean =
        (M4.a_2.s(d, e[0]) as List<*>).isEmpty()

    final override fun iterator(): Iterator<p7.b_2> =
        (M4.a_2.s(d, e[0]) as List<p7.b_2>).iterator()

    /**
     * e is built once, when the class initialises, so every instance shares the same array.
     */
    companion object {
        @JvmField
        val e: Array<f7.t_2> = run {
            val factory = B_2.a
            val kClass = factory.b(DeserializedAnnotations::class.java)
            // This has one entry, for the annotations getter. Index 0 is the only one read.
            arrayOf(factory.f(v_2(kClass, "annotations", "getAnnotations()Ljava/util/List;")))
        }
    }
}
