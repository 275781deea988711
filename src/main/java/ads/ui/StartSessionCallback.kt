/*
 * Logs the outcome of a start-session request under the START_SESSION tag. Every kind takes the
 * same path: a success logs the value unless it is null, and an error logs only the message,
 * dropping the code. Nothing is returned to the caller, and kind is the only state kept.
 */
package ads.ui

import timber.log.Timber
import com.zennoto.rentalcars.network.ResultCallback
import com.zennoto.rentalcars.user_session.responses.StartSessionResponse

internal class StartSessionCallback(
    private val kind: Int,
) : ResultCallback<StartSessionResponse> {
    /**
     * onSuccess is generic in T, so value is printed through its toString and is never cast to
     * StartSessionResponse.
     */
    override fun <T> onSuccess(value: T) {
        // Branches 0 to 4 and else all run identical code, so kind changes nothing about what gets
        // logged.
        when (kind) {
            0 -> {
                if (value != null) {
                    // Timber.tag applies only to the next log call on this thread, so it must come
                    // right before Timber.d.
                    Timber.tag("START_SESSION")
                    Timber.d("Success Response = $value")
                }
            }
            1 -> {
                if (value != null) {
                    Timber.tag("START_SESSION")
                    Timber.d("Success Response = $value")
                }
            }
            2 -> {
                if (value != null) {
                    Timber.tag("START_SESSION")
                    Timber.d("Success Response = $value")
                }
            }
            3 -> {
                if (value != null) {
                    Timber.tag("START_SESSION")
                    Timber.d("Success Response = $value")
                }
            }
            4 -> {
                if (value != null) {
                    Timber.tag("START_SESSION")
                    Timber.d("Success Response = $value")
                }
            }
            else -> {
                if (value != null) {
                    Timber.tag("START_SESSION")
                    Timber.d("Success Response = $value")
                }
            }
        }
    }

    /**
     * Errors are logged with Timber.d, the same debug level as successes, not as errors.
     */
    override fun onError(code: Int, message: String) {
        when (kind) {
            0 -> {
                Timber.tag("START_SESSION")
                Timber.d("Error Response = $message")
            }
            1 -> {
                Timber.tag("START_SESSION")
                Timber.d("Error Response = $message")
            }
            2 -> {
                Timber.tag("START_SESSION")
                Timber.d("Error Response = $message")
            }
            3 -> {
                Timber.tag("START_SESSION")
                Timber.d("Error Response = $message")
            }
            4 -> {
                Timber.tag("START_SESSION")
                Timber.d("Error Response = $message")
            }
            else -> {
                Timber.tag("START_SESSION")
                Timber.d("Error Response = $message")
            }
        }
    }

}
