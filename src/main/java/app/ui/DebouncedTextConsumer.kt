package app.ui

import android.text.Editable
import kotlinx.coroutines.delay

/**
 * Cancelling the calling coroutine during the delay skips the callback.
 */
suspend fun DebouncedTextConsumer(text : Editable?, onDebounced: (String) -> Unit) {

    // Add a debounce delay of 300 milliseconds
    delay(300)

    // The text is read after the delay, so edits made while waiting are included.
    val currentText = text?.toString()
    // Invoke the debounced callback with the current text, if any
    currentText?.let { onDebounced(it) }
}
