/*
 * Compares values by their own compareTo, and reversed returns ReverseNaturalOrder instead of
 * wrapping this comparator.
 */
package util.ordering

object NaturalOrder : Comparator<Comparable<Any?>> {
    override fun compare(
        a: Comparable<Any?>,
        b: Comparable<Any?>,
    ): Int {
        return a.compareTo(b)
    }

    override fun reversed(): Comparator<Comparable<Any?>> {
        return ReverseNaturalOrder
    }
}
