/*
 * Concatenates values with no separator; a null part becomes "null".
 */
package app.util

object StringUtils {
    /** The parts joined into one line, as a string template would. */
    fun format(vararg parts: Any?): String = parts.joinToString("")
}
