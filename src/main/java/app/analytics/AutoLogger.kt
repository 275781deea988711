/*
 * A process-wide flag that records whether automatic event logging has been started.
 */
package app.analytics

/** Automatic event logging; started is set once its tracking has been queued. */
object AutoLogger {
    var started = false
}
