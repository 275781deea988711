package ui.modifier

/**
 * A modifier is empty, a single Element, or a CombinedModifier pair built by then. foldIn and all
 * visit the elements in the order they were chained.
 */
interface Modifier {

    /**
     * Accumulates a value starting with [initial] and applying [operation] to the current value
     * and each element from outside in. The [initial] value is the outside.
     */
    fun <R> foldIn(initial: R, operation: (R, Element) -> R): R

    /**
     * Returns `true` if [predicate] returns `true`
     * for all [elements][Element] in this [Modifier] or if this
     * [Modifier] contains no [elements][Element].
     *
     * @see Iterable.all
     * @see Collection.all
     */
    fun all(predicate: (Element) -> Boolean): Boolean

    /**
     * Concatenates this modifier with another.
     *
     * Returns a [Modifier] representing this modifier followed by [other] in sequence.
     */
    infix fun then(other: Modifier): Modifier =
        if (other === EmptyModifier) this else CombinedModifier(this, other)

    /**
     * A single element contained within a [Modifier] chain.
     */
    interface Element : Modifier {
        // An element is a chain of one: all tests only this element, and foldIn applies operation
        // exactly once.
        override fun all(predicate: (Element) -> Boolean): Boolean = predicate(this)
        override fun <R> foldIn(initial: R, operation: (R, Element) -> R): R =
            operation(initial, this)
    }
}
