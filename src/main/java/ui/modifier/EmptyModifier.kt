/*
 * The chain with no elements: folding returns the initial value unchanged, `all` is true, and
 * `then` returns the other modifier itself.
 */
package ui.modifier

internal object EmptyModifier : Modifier {
    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R =
        initial
    override fun all(predicate: (Modifier.Element) -> Boolean): Boolean = true
    override infix fun then(other: Modifier): Modifier = other
    override fun toString() = "Modifier"
}
