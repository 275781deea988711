/*
 * Runs a two-step lookup. The first response supplies the public IP, which is used to request
 * location data. The country code from that data is passed to AppUtils.applyRegionSettings with
 * the stored tag, preferences and context. Both steps run as OkHttp enqueue callbacks on OkHttp's
 * background threads, not the main thread. A missing body at either step ends the chain without a
 * log, and network failures are only logged.
 */
package app.ui

import android.content.Context
import android.util.Log
import app.store.Preferences
import app.network.ServerAddress
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class LocationLookupCallback(
     private val tag: String,
     private val sharedPrefManager: Preferences,
     private val context: Context
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        Log.e("IP Lookup", "Failed to fetch IP", e)
    }

    override fun onResponse(call: Call, response: Response) {
        response.body?.let { body ->
            // A body that is not JSON, or has no "ip", is logged like a failed fetch, and the
            // location lookup never starts.
            val ip = try {
                JSONObject(body.string()).getString("ip")
            } catch (e: JSONException) {
                Log.e("IP Lookup", "Failed to fetch IP", e)
                return
            }
            Log.d("IP Lookup", "Public IP: $ip")

            val locationRequest = Request.Builder()
                .url(ServerAddress.url("http://ip-api.com/json/$ip"))
                .build()

            // The second request is enqueued from inside the first callback, so it starts only
            // after the IP is known.
            OkHttpClient().newCall(locationRequest).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("Geo Lookup", "Failed to fetch location", e)
                }

                override fun onResponse(call: Call, response: Response) {
                    response.body?.let { locBody ->
                        val locJson = try {
                            JSONObject(locBody.string())
                        } catch (e: JSONException) {
                            Log.e("Geo Lookup", "Failed to fetch location", e)
                            return
                        }
                        // A response without countryCode falls back to "us"; for example, an empty
                        // object passes "us".
                        val countryCode = locJson.optString("countryCode", "us")
                        AppUtils.applyRegionSettings(countryCode, tag, sharedPrefManager, context)

                        Log.d("Geo Lookup", "Country: $locJson")
                    }
                }
            })
        }
    }
}
