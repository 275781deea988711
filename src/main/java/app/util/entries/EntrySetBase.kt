/*
 * An entry set whose contains and remove always delegate to the matchesEntry and removeEntry hooks
 * that subclasses provide.
 */
package app.util.entries

abstract class EntrySetBase : AbstractMutableSet<Map.Entry<*, *>> {
    constructor() : super()

    constructor(variant: Int) : super()

    abstract fun matchesEntry(entry: Map.Entry<*, *>): Boolean

    open fun removeEntry(entry: Map.Entry<*, *>): Boolean {
        return super.remove(entry)
    }

    final override fun contains(element: Map.Entry<*, *>): Boolean  {
        return matchesEntry(element)
    }

    final override fun remove(element: Map.Entry<*, *>): Boolean {
        return removeEntry(element)
    }
}
