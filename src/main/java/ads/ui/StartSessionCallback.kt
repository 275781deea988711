package ads.ui

import B8.d_2
import com.zennoto.rentalcars.network.ResultCallback

/**
 * Every kind logs identically under the START_SESSION tag, so kind does not change behaviour.
 */
internal class StartSessionCallback(
    private val kind: Int,
) : ResultCallback<Any?> {
    /**
     * Null success values are skipped. Any other value is logged through its toString.
     */
    override fun onSuccess(value: Any?) {
        when (kind) {
            0 -> {
                if (value != null) {
                    d_2.a.i("START_SESSION")
                    d_2.a.b("Success Response = $value")
                }
            }
            1 -> {
                if (value != null) {
                    d_2.a.i("START_SESSION")
                    d_2.a.b("Success Response = $value")
                }
            }
            2 -> {
                if (value != null) {
                    d_2.a.i("START_SESSION")
                    d_2.a.b("Success Response = $value")
                }
            }
            3 -> {
                if (value != null) {
                    d_2.a.i("START_SESSION")
                    d_2.a.b("Success Response = $value")
                }
            }
            4 -> {
                if (value != null) {
                    d_2.a.i("START_SESSION")
                    d_2.a.b("Success Response = $value")
                }
            }
            else -> {
                if (value != null) {
                    d_2.a.i("START_SESSION")
                    d_2.a.b("Success Response = $value")
                }
            }
        }
    }

    /**
     * Every error is logged with its message only. The code parameter is never used.
     */
    override fun onError(code: Int, message: String) {
        when (kind) {
            0 -> {
                d_2.a.i("START_SESSION")
                d_2.a.b("Error Response = $message")
            }
            1 -> {
                d_2.a.i("START_SESSION")
                d_2.a.b("Error Response = $message")
            }
            2 -> {
                d_2.a.i("START_SESSION")
                d_2.a.b("Error Response = $message")
            }
            3 -> {
                d_2.a.i("START_SESSION")
                d_2.a.b("Error Response = $message")
            }
            4 -> {
                d_2.a.i("START_SESSION")
                d_2.a.b("Error Response = $message")
            }
            else -> {
                d_2.a.i("START_SESSION")
                d_2.a.b("Error Response = $message")
            }
        }
    }

}
