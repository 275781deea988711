/*
 * Receives each NetworkResult from the session id request flow. A success stores any cluster value
 * found in set-cookie headers and saves the body's sid with the current time. A failure is logged
 * and may schedule another loadAdsData after a pause, counting tries in owner.retryCount. Loading
 * results are ignored.
 */
package app.ads.search

import logging.AppLogger
import app.store.SharedPrefsStore
import com.zennoto.rentalcars.dataprovider.SessionResponse
import com.zennoto.rentalcars.dataprovider.SidModel
import com.zennoto.rentalcars.network.NetworkResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

class SessionResultCollector(private val owner: MainViewModel) :
    FlowCollector<NetworkResult<Response<SessionResponse>>> {
    /**
     * emit runs once per flow value, so successes and failures are handled one at a time in the
     * order they arrive.
     */
    override suspend fun emit(value: NetworkResult<Response<SessionResponse>>) {
        handleResult(value)
    }

    private suspend fun handleResult(result: NetworkResult<Response<SessionResponse>>) {
        when (result) {
            is NetworkResult.Success -> {
                val headers = result.value.raw().headers
                // Header names are compared ignoring case, so "Set-Cookie" is read too.
                headers?.forEach { header ->
                    if (header.first.equals("set-cookie", ignoreCase = true)) {
                        val cookie = header.second
                        if (cookie.contains("cluster")) {
                            // Each semicolon-separated part that contains cluster is saved with
                            // the cluster= text removed, so cluster=X; Path=/ saves X.
                            val sections = cookie.split(";")
                            sections.forEach { section ->
                                if (section.contains("cluster")) {
                                    val cluster = section.replace("cluster=", "")
                                    (owner.preferences as SharedPrefsStore).saveClusterSetting(cluster)
                                }
                            }
                        }
                    }
                }

                val data = result.value.body()
                with(AppLogger.logger) {
                    tag("CAR_RESULT")
                    log("SESSION SUCCESS = $data")
                }

                // A null body saves no session id.
                data?.let {
                    (owner.preferences as SharedPrefsStore)
                        .saveSessionId(SidModel(it.sid, System.currentTimeMillis()))

                    with(AppLogger.logger) {
                        log("sessionId = ${data.sid}")
                    }
                }
            }

            is NetworkResult.Failure -> {
                with(AppLogger.logger) {
                    tag("CAR_RESULT")
                    log("SESSION ERROR = ${result.errorMessage}")
                }

                // Retry on 429, and on 445 while fewer than three retries were made
                if (result.errorCode == 429 ||
                    (result.errorCode == 445 && owner.retryCount < 3)
                ) {
                    // For example, a 445 with retryCount 2 retries and raises the count to 3, so
                    // the next 445 stops. A 429 retries whatever the count and still raises it.
                    delay(4000L)
                    owner.retryCount++
                    owner.loadAdsData()
                }
            }

            is NetworkResult.Loading -> {}
        }
    }
}
