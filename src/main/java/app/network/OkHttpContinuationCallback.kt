package app.network

import H4.g_2
import kotlinx.coroutines.CancellableContinuation
import o7.d_2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// Kind 0 passes a descriptor pair to the handler in target; otherwise target is the Call
// to cancel and payload is the continuation waiting for the response.
class OkHttpContinuationCallback(
    private val target: Any?,
    private val payload: Any?,
    private val kind: Int
) : (Any?) -> Unit, Callback {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val second = p1 as d_2
                val handler = target as g_2
                val first = payload as d_2
                handler.f(first, second)
            }
            else -> {
                // Cancelling is best effort. Any throwable is swallowed, so invoke never throws
                // for kind 1.
                try {
                    (target as Call).cancel()
                } catch (ignored: Throwable) {
                }
            }
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        // A failure on a call that was already cancelled is dropped, so the continuation is not
        // resumed with that IOException.
        if(!call.isCanceled()) (payload as CancellableContinuation<Response>).resumeWithException(e)
    }

    /**
     * Resumes for every response the call delivers, whatever its status code.
     */
    override fun onResponse(call: Call, response: Response) {
        (payload as CancellableContinuation<Response>).resume(response)
    }

}
