/*
 * Serialized form of an enum entries list. It keeps only the array's enum class and, when read
 * back, rebuilds the list from that class's current constants.
 */
package app.enumentries

import app.enums.entriesOf
import java.io.Serializable

internal class EnumEntriesSerialized(entries: Array<Enum<*>>) : Serializable {
    private val enumClass = checkNotNull(entries.javaClass.componentType)

    private fun readResolve(): Any {
        val enumConstants = enumClass.enumConstants as Array<Enum<*>>
        return entriesOf(enumConstants)
    }

    private companion object {
        private const val serialVersionUID = 0L
    }
}
