package logging

/**
 * The one logger of the app, called as AppLogger.log(...) or through [logger].
 */
object AppLogger : Logger2() {
    @JvmField
    val logger: Logger2 = this
}
