/*
 * Passes straight through to Timber, with several aliases per level. log, debug and d write debug
 * lines, i and info write info lines, and the Throwable form of log, e, error and logError write
 * errors. No state is held here, and debug's args are formatted by Timber's own rules.
 */
package logging

import timber.log.Timber

/**
 * The app's log: every level goes to Timber; a tag set with [tag] or [setTag] applies to the next
 * line only, as Timber's does.
 */
open class Logger {
    fun tag(tag: String) {
        Timber.tag(tag)
    }

    fun setTag(tag: String) = tag(tag)

    fun log(message: String) = Timber.d(message)

    fun log(t: Throwable, message: String) = Timber.e(t, message)

    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

    fun d(message: String) = Timber.d(message)

    fun i(message: String) = Timber.i(message)

    fun info(message: String) = Timber.i(message)

    fun e(message: String) = Timber.e(message)

    fun error(t: Throwable) = Timber.e(t)

    fun logError(t: Throwable) = Timber.e(t)
}
