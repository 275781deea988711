/*
 * One shared Logger instance, reached either directly or through logger.
 */
package logging

/**
 * The one logger of the app, called as AppLogger.log(...) or through [logger].
 */
object AppLogger : Logger() {
    /**
     * A plain static field, so Java callers read AppLogger.logger without a getter.
     */
    @JvmField
    val logger: Logger = this
}
