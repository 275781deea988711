/*
 * Delegated property backing a renderer option. Reads return the stored value, while writes are
 * rejected once the owning options object reports locked.
 */
package descriptor.rendering

import kotlin.reflect.KProperty

internal class ReadOnlyGuardedProperty<T>(initialValue: T, private val options: RendererOptions) {
    private var value: T = initialValue

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value
    }

    operator fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: T
    ) {
        // The lock is checked at each write, so locking after construction still blocks every
        // later assignment.
        if (options.locked) {
            throw IllegalStateException("Cannot modify readonly DescriptorRendererOptions")
        }
        this.value = value
    }

    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }
}
