/*
 * Tracks objects in a set guarded by its own lock. Entries are never removed, so a flagged object
 * stays flagged.
 */
package app.safeguard

/**
 * Keeps an analytics part that threw out of later runs: once handleCrash is called for an
 * object, isCrashing is true for it.
 */
object AnalyticsSafeGuard {
    private val crashing = mutableSetOf<Any>()

    fun isCrashing(o: Any): Boolean = synchronized(crashing) { o in crashing }

    fun handleCrash(o: Any, error: Throwable) {
        synchronized(crashing) { crashing.add(o) }
    }
}
