/*
 * A fun interface, so a Kotlin lambda can stand in for it.
 */
package callbacks

/**
 * Told whether the device is online each time the connectivity changes (NetworkChangeReceiver).
 */
fun interface CompletionCallback {
    fun onComplete(isSuccessful: Boolean)
}
