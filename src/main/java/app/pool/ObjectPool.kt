/*
 * Keeps up to maxPoolSize released objects in an array used as a stack: release pushes at size,
 * and acquire pops the last one pushed or returns null when the pool is empty.
 */
package app.pool

open class ObjectPool<out T : Any>(maxPoolSize: Int) {
    init {
        if (maxPoolSize <= 0) throw IllegalArgumentException("The max pool size must be > 0")
    }

    var size = 0
    val elements = arrayOfNulls<Any>(maxPoolSize)

    constructor() : this(256)

    open fun acquire(): T? {
        if (size > 0) {
            val lastIndex = size - 1
            val instance = elements[lastIndex] as T
            elements[lastIndex] = null
            size--
            return instance
        }
        return null
    }

    open fun release(instance: @UnsafeVariance T) {
        // When the pool is full, the instance is dropped silently.
        if (size < elements.size) elements[size++] = instance
    }

    open fun tryRelease(instance: @UnsafeVariance T): Boolean {
        for (i in 0 until size) if (elements[i] === instance) throw IllegalStateException("Already in the pool!")
        // Unlike release, this throws on an instance already pooled and reports a full pool as
        // false.
        return if (size < elements.size) true.also { elements[size++] = instance } else false
    }
}
