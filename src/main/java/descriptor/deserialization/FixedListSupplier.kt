/*
 * A no-argument function object that hands back its stored list e, so callers expecting () -> Any
 * receive that same list.
 */
package descriptor.deserialization

class FixedListSupplier(
    @JvmField val d: Int,
    @JvmField val e: ArrayList<*>,
) : () -> Any {
    /**
     * Every value of d returns the same list e itself.
     */
    override fun invoke(): Any {
        return when (d) {
            0 -> e
            1 -> e
            else -> e
        }
    }
}
