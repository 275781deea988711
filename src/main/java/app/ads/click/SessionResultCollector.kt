/*
 * Handles each session-request result. Loading raises resultLiveData. Success saves any cluster
 * cookie and the new session id with its creation time, then starts the search. Failure either
 * retries the session load or lowers the flag. emit only delegates to handleSessionResult, which
 * runs inside the collecting coroutine, so the retry delay suspends collection itself instead of
 * launching a separate job. Retries are counted in pageSize, apart from the pageIndex used for
 * search retries.
 */
package app.ads.click

import app.ads.click.ProviderViewModel.Companion.launchSessionLoad
import com.zennoto.rentalcars.dataprovider.SessionResponse
import com.zennoto.rentalcars.dataprovider.SidModel
import com.zennoto.rentalcars.network.NetworkResult
import retrofit2.Response
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger

class SessionResultCollector(val viewModel: ProviderViewModel) :
    FlowCollector<NetworkResult<*>> {

    override suspend fun emit(result: NetworkResult<*>) {
        handleSessionResult(result)
    }

    private suspend fun handleSessionResult(result: NetworkResult<*>) {
        with(viewModel) {
            with(AppLogger.logger) {
                when (result) {
                    is NetworkResult.Loading -> {
                        resultLiveData.value = true
                    }
                    is NetworkResult.Success<*> -> {
                        // Lowered on every success, including one whose body turns out to be null.
                        resultLiveData.value = false
                        val apiResponse = result.value as Response<*>
                        apiResponse.headers().let {
                            it.forEach { pair ->
                                val header = pair.first
                                val value = pair.second
                                // Header name is compared ignoring case. For "cluster=abc;
                                // Path=/" the value "abc" is saved.
                                if (header.equals("set-cookie", ignoreCase = true)) {
                                    if (value.contains("cluster")) {
                                        // Each semicolon-separated part that mentions cluster is
                                        // saved in turn.
                                        value.split(";").forEach { subString ->
                                            if (subString.contains("cluster")) {
                                                val subValString =
                                                    subString.replace("cluster=", "")
                                                preferences.saveClusterSetting(subValString)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A null body saves no session and starts no search.
                        val responseBody = apiResponse.body() as SessionResponse?
                        info("RESULTS")
                        debug("SESSION SUCCESS = $responseBody")
                        responseBody?.let {
                            // Stores the session id together with the current wall-clock time in
                            // milliseconds.
                            preferences.saveSessionId(
                                SidModel(
                                    it.sid, System.currentTimeMillis()
                                )
                            )
                            // Reached only for a non-null body, and only after the session id is
                            // saved.
                            requestSearch()
                        }
                    }
                    is NetworkResult.Failure -> {
                        info("RESULTS")
                        debug("SESSION ERROR = ${result.errorMessage}")
                        // 429 and 445 retry while fewer than 3 attempts were made
                        if ((result.errorCode == 429 || result.errorCode == 445) && pageSize < 3) {
                            // pageSize values 0, 1 and 2 allow a retry, so starting from 0 at most
                            // three retries run, each after a 4 s pause.
                            delay(4000L)
                            pageSize += 1
                            launchSessionLoad(viewModel)
                        } else {
                            resultLiveData.value = false
                        }
                    }
                }
            }
        }
    }
}
