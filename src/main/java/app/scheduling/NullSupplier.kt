/*
 * Singleton function that always returns null when invoked.
 */
package app.scheduling

object NullSupplier : () -> Any? {
    override fun invoke(): Any? {
        return null
    }

}
