/*
 * Mirror of NaturalOrder: it swaps the operands to invert the ordering, and reversed hands back
 * NaturalOrder.
 */
package util.ordering

object ReverseNaturalOrder : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any?>> {
        return NaturalOrder
    }
}
