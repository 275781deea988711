/*
 * Holds an initialized flag and an auto-logging setting for the analytics SDK, plus one shared
 * executor.
 */
package app.sdk

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The analytics SDK's start and its auto-logging setting (off unless turned on). */
object SdkInitializer {
    class Setting(var enabled: Boolean) {
        fun isEnabled() = enabled
    }

    /**
     * Starts disabled. isEnabled reads the mutable field, so a later change is seen.
     */
    val autoLoggingSetting = Setting(false)
    var initialized = false

    fun ensureInitialized() {
        initialized = true
    }
}

/** The executor the analytics SDK's background work runs on. */
object ExecutorHolder {
    /**
     * There is one thread, so tasks given to this executor run one at a time in the order they
     * were submitted.
     */
    private val executor: Executor = Executors.newSingleThreadExecutor()

    fun getExecutor(): Executor = executor
}
