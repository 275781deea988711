package app.pool

class SynchronizedObjectPool<out T : Any>(maxPoolSize: Int) : ObjectPool<T>(maxPoolSize) {
    val lock = Any()
    /**
     * acquire, release and tryRelease share one lock, so their pops and pushes never interleave.
     */
    override fun acquire(): T? = synchronized(lock) { super.acquire() }
    override fun release(instance: @UnsafeVariance T) = synchronized(lock) { super.release(instance) }
    override fun tryRelease(instance: @UnsafeVariance T): Boolean = synchronized(lock) { super.tryRelease(instance) }
}
