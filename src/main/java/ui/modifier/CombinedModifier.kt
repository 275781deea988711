/*
 * Joins two modifiers into one chain node: folding and `all` visit every element of outer before
 * inner, and toString lists them in that order, e.g. "[a, b]".
 */
package ui.modifier

internal class CombinedModifier(
    private val outer: Modifier,
    private val inner: Modifier
) : Modifier {
    /**
     * The outer fold's result becomes the inner fold's starting value.
     */
    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R =
        inner.foldIn(outer.foldIn(initial, operation), operation)

    override fun all(predicate: (Modifier.Element) -> Boolean): Boolean =
        outer.all(predicate) && inner.all(predicate)

    override fun equals(other: Any?): Boolean =
        other is CombinedModifier && outer == other.outer && inner == other.inner
    override fun hashCode(): Int = outer.hashCode() + 31 * inner.hashCode()
    override fun toString() = "[" + foldIn("") { acc, element ->
        if (acc.isEmpty()) element.toString() else "$acc, $element"
    } + "]"
}
