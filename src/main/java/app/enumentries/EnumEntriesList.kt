/*
 * Presents an enum's constants as a read-only, serializable list. Each constant must sit at its
 * ordinal, so membership needs one identity check instead of a scan. On serialization the list is
 * replaced by EnumEntriesSerialized.
 */
package app.enumentries

import java.io.Serializable

internal class EnumEntriesList(private val entries: Array<Enum<*>>) : AbstractList<Enum<*>>(), EnumEntries<Enum<*>>, Serializable {

    override val size: Int
        get() = entries.size

    override fun get(index: Int): Enum<*> {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    // Each entry sits at its ordinal, so one lookup by ordinal is enough
    override fun contains(element: Enum<*>): Boolean {
        val ordinal = element.ordinal
        return entries.getOrNull(ordinal) === element
    }

    override fun indexOf(element: Enum<*>): Int {
        val ordinal = element.ordinal
        // A constant of another enum whose ordinal is in range fails the identity check and gives
        // -1, and so does an ordinal past the end.
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * Enum constants are distinct, so the first and last index always coincide.
     */
    override fun lastIndexOf(element: Enum<*>): Int = indexOf(element)

    @Suppress("unused")
    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
