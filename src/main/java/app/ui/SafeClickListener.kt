package app.ui

import android.os.SystemClock
import android.view.View

/**
 * A click listener that prevents rapid multiple clicks by throttling them
 * with a minimum time interval between actions.
 *
 * @param onSafeCLick Lambda function to be invoked when the click is safe.
 */
class SafeClickListener(
    private val onSafeCLick: (View) -> Unit,
    ) : View.OnClickListener {

    private var lastClickTime: Long = 0
    private val intervalMillis: Int = 1000 // minimum delay between clicks in milliseconds

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // elapsedRealtime is unaffected by wall-clock changes. Clicks less than 1000 ms after the
        // last accepted one are dropped and do not extend the window.
        if (now - lastClickTime < intervalMillis) {
            // Click is too soon, ignore
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeCLick(v) // Invoke the provided callback
    }
}
