/*
 * execute returns the work's result, which may be null.
 */
package app.sync

/** A unit of work run under a store's lock (copied event-store internals name it). */
interface CriticalSection {
    fun execute(): Any?
}
