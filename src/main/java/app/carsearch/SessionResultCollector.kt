/*
 * Collects the results-session request for SearchViewModel. Loading starts the countdown. A
 * success first saves any cluster value found in Set-Cookie headers, then stores the returned
 * session id with its fetch time and starts the results search. A failure either launches a retry
 * or resets the countdown. All state lives in the view model's preferences and counters; the
 * collector keeps none of its own.
 */
package app.carsearch

import androidx.lifecycle.viewModelScope
import logging.AppLogger
import com.zennoto.rentalcars.dataprovider.SessionResponse
import com.zennoto.rentalcars.dataprovider.SidModel
import com.zennoto.rentalcars.network.NetworkResult
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

/**
 * emit never waits for a retry to finish, because the retry runs in a separate coroutine.
 */
class SessionResultCollector(
    private val viewModel: SearchViewModel
) : FlowCollector<NetworkResult<Response<SessionResponse>>> {
    override suspend fun emit(result: NetworkResult<Response<SessionResponse>>) {
        when (result) {
            is NetworkResult.Success -> {

                // raw() is the underlying OkHttp response. Its headers are read before the body,
                // so cluster cookies are kept even when the body is null.
                val h = result.value.raw().headers

                if (h != null) {
                    // Header names are compared ignoring case, so "Set-Cookie" is scanned for a
                    // cluster value too.
                    for ((first, s) in h) {
                        if (first.equals("set-cookie", ignoreCase = true)) {
                            // This match is case-sensitive, so a value spelled "Cluster" is
                            // skipped.
                            if (s.contains("cluster")) {
                                // For example, "cluster=eu1;Path=/" splits into "cluster=eu1" and
                                // "Path=/", and only "eu1" is saved.
                                val cookieLines = s.split(";")
                                for (cookie in cookieLines) {
                                    if (cookie.contains("cluster")) {
                                        // Each ";"-separated part containing "cluster" is saved
                                        // with "cluster=" removed, so a later match overwrites an
                                        // earlier one.
                                        val clusterVal = cookie.replace("cluster=", "")
                                        viewModel.preferences.saveClusterSetting(clusterVal)
                                    }
                                }
                            }
                        }
                    }
                }


                // Retrofit's body() is null for an error response, and that case skips the session
                // save below.
                val sessionResponse = result.value.body()


                AppLogger.logger.info("RESULTS")
                AppLogger.logger.debug("SESSION SUCCESS = $sessionResponse")

                // With a null body, no session id is stored and the results search does not start.
                if (sessionResponse != null) {
                    // The session id is stored together with its fetch time in milliseconds.
                    val sessionModel = SidModel(
                        sessionResponse.sid,
                        System.currentTimeMillis()
                    )
                    viewModel.preferences.saveSessionId(sessionModel)
                    AppLogger.logger.debug("sessionId = ${sessionResponse.sid}")

                    // The results search starts only after the new session id has been saved.
                    viewModel.startResultsSearch()
                }
            }
            is NetworkResult.Failure -> {
                AppLogger.logger.info("RESULTS")
                AppLogger.logger.debug("SESSION ERROR = ${result.errorMessage}")

                // A null message becomes empty so the contains checks can run. Those checks are
                // case-sensitive, so "Timeout" does not match.
                val errorStr = result.errorMessage ?: ""
                val httpCode = result.errorCode
                // For example, a 503 whose message contains "timeout" takes the retry branch,
                // while a 500 saying "server error" resets the countdown.
                AppLogger.logger.debug("sessionId = $errorStr")
                // HTTP 429 or 445, or a message containing "unknown", "unexpected end of stream"
                // or "timeout", may be retried; any other failure resets the countdown.
                if( (httpCode != null && httpCode == 429) ||
                    (httpCode != null && httpCode == 445) ||
                    errorStr.contains("unknown") ||
                    errorStr.contains("unexpected end of stream") ||
                    errorStr.contains("timeout")){
                    AppLogger.logger.debug("sessionError = ${viewModel.pendingCalls}")
                    // retrySession increments pendingTimeouts, so retries stop once it reaches
                    // three.
                    if(viewModel.pendingTimeouts < 3) {
                        AppLogger.logger.debug("sessionErrorif = ${viewModel.pendingCalls}")
                        // Launched in viewModelScope so emit returns without waiting out the
                        // four-second delay.
                        viewModel.viewModelScope.launch {
                            // retrySession is a suspend call, so it runs inside the launched
                            // coroutine.
                            viewModel.retrySession()
                        }
                    } else
                    {
                        // Once three timeouts have been counted, retries end and the countdown
                        // resets, just as for a failure that is never retried.
                        viewModel.resetCountdown()
                    }
                } else {
                    viewModel.resetCountdown()
                }

            }
            is NetworkResult.Loading -> {
                // Loading only starts the countdown; the success and failure branches decide what
                // follows.
                viewModel.startCountdown()
            }
        }
    }
}
