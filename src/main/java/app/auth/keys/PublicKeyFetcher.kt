/*
 * Downloads a JSON document from url and stores the string found under kid into result. It then
 * signals condition while holding lock, so a thread that is waiting on that condition can read
 * result. The download may fail.
 */
package app.auth.keys

import android.util.Log
import com.facebook.internal.security.OidcSecurityUtil
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class PublicKeyFetcher(
    val url: URL,
    val result: Ref.ObjectRef<String>,
    val kid: String,
    val lock: ReentrantLock,
    val condition: Condition,
) : Runnable {

    override fun run() {
        val connection = url.openConnection() as HttpURLConnection
        try {
            val text = connection.inputStream.bufferedReader().readText()

            connection.inputStream.close()
            // When kid is absent, optString still sets result, using its fallback value instead of
            // null.
            result.element = JSONObject(text).optString(kid)
        } catch (e: Exception) {
            // Failures are only logged, and result keeps whatever value it held before.
            Log.d(OidcSecurityUtil::class.java.name, e.message ?: "Error getting public key")
        } finally {
            connection.disconnect()
            // Wake the thread waiting for the key, whether or not it was found.
            lock.lock()
            try {
                condition.signal()
            } finally {
                lock.unlock()
            }
        }
    }
}
