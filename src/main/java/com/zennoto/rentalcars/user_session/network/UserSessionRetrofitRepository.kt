/*
 * Sends the user-session requests (adding a user and starting a session) and reports each outcome
 * through a ResultCallback instead of returning it. Each request first checks for a usable
 * network, then awaits the Retrofit call inside a 60-second timeout and hands the response to
 * onResponseStatusReceived, which turns it into onSuccess or onError. Error code 1 marks a thrown
 * exception, code 2 marks no connection or a timeout, and any other code is the HTTP status. A
 * single shared instance is exposed through the companion object.
 */
package com.zennoto.rentalcars.user_session.network

import logging.AppLogger
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.zennoto.rentalcars.network.ResultCallback
import com.zennoto.rentalcars.user_session.body.AddUserBody
import com.zennoto.rentalcars.user_session.body.StartSessionBody
import com.zennoto.rentalcars.user_session.responses.AddUserResponse
import com.zennoto.rentalcars.user_session.responses.StartSessionResponse
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import retrofit2.Response

class UserSessionRetrofitRepository {

    /**
     * Maps a finished Retrofit response to exactly one callback call: the body on a 2xx status,
     * otherwise the HTTP code with a readable message.
     */
    fun <T : Any> onResponseStatusReceived(
        response: Response<T>,
        callback: ResultCallback<T>
    ) {
        AppLogger.d("success${response}")
        if (response.isSuccessful) {
            try {
                val body = response.body()
                AppLogger.d("successbody${body}")

                // A null body makes the non-null assertion throw, which the catch below reports as
                // onError(1, ""). An exception thrown inside onSuccess is reported the same way.
                callback.onSuccess(body!!)
            } catch (e: Exception) {
                AppLogger.d("error${e.message}")
                callback.onError(1, "")
            }
        } else {
            try {
                var errorString = response.errorBody()?.string() ?: ""

                try {
                    // Prefers the "message" field, then "error". For example, {"message":"Invalid
                    // token"} on a 401 gives onError(401, "Invalid token"). Text that is not a
                    // JSON object fails to parse and is passed on unchanged.
                    val jObjError = JSONObject(errorString)
                    errorString = if (jObjError.has("message")) {
                        jObjError.getString("message")
                    } else if (jObjError.has("error")) {
                        jObjError.getString("error")
                    } else {
                        errorString
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.d("errorString = $errorString")
                }

                callback.onError(response.code(), errorString)
            } catch (e: Exception) {
                AppLogger.d("error${e.message}")
                e.printStackTrace()
                // Reached if reading the error body throws.
                callback.onError(1, "")
            }
        }
    }

    suspend fun addUserData(
        context: Context,
        addUserBody: AddUserBody,
        callback: ResultCallback<AddUserResponse>
    ) {
        // withTimeoutOrNull returns null when the 60000 ms limit cancels the block, and the check
        // after the block relies on that.
        val job = withTimeoutOrNull(60000) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
            var connection = false
            if (capabilities != null) {
                // Counts the device as online only when the active network uses Wi-Fi, cellular or
                // Ethernet. No active network, or any other transport, leads to error code 2
                // without sending the request.
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                ) {
                    connection = true
                }
            }
            if (connection) {
                val reqservice = UserSessionRetroApi.retrofitService.addUserData(addUserBody)
                try {
                    // await suspends until the HTTP call finishes. Network failures surface here
                    // as exceptions and become error code 1.
                    onResponseStatusReceived(reqservice.await(), callback)
                } catch (e: Exception) {
                    AppLogger.d("errror${e.message}")
                    callback.onError(1, "")
                }
            } else {
                callback.onError(2, "")
            }
        }
        // Call onError with error code 2 if the request produced no result
        if (job == null) {
            callback.onError(2, "")
        }
    }






    suspend fun startSession(
        context: Context,
        startSessionBody: StartSessionBody,
        callback: ResultCallback<StartSessionResponse>
    ) {
        // Uses the same connectivity check, timeout and error codes as addUserData, but for the
        // session-start call.
        val job = withTimeoutOrNull(60000) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
            var connection = false
            if (capabilities != null) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                ) {
                    connection = true
                }
            }
            if (connection) {
                val reqservice = UserSessionRetroApi.retrofitService.startSession(startSessionBody)
                try {
                    onResponseStatusReceived(reqservice.await(), callback)
                } catch (e: Exception) {
                    AppLogger.d("errror${e.message}")
                    e.message?.let { callback.onError(1, "") }
                }
            } else {
                callback.onError(2, "")
            }
        }
        // Call onError with error code 2 if the request produced no result
        if (job == null) {
            callback.onError(2, "")
        }
    }





    companion object {
        /**
         * Created once when the companion is first used. It is read only through dataManager, so
         * all callers share this instance.
         */
        private var connectionManager: UserSessionRetrofitRepository = UserSessionRetrofitRepository()
        val dataManager: UserSessionRetrofitRepository
            get() = connectionManager
    }
}
