/*
 * A background task whose run marks AutoLogger as started.
 */
package app.appevents

import app.analytics.AutoLogger

/** Background start of automatic event logging for an app id. */
class InitRunnable(private val appId: String, private val kind: Int) : Runnable {
    override fun run() {
        AutoLogger.started = true
    }
}
