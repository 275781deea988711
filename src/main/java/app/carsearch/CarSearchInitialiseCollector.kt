/*
 * Handles the result of starting a search. Success with a search id waits four seconds, then
 * starts polling through `searchBySearchId`. A missing id, an error or an empty body resets the
 * countdown. On failure, 401 refreshes the sid, throttling or transient network errors retry
 * `startResultsSearch` up to a limit tracked by `pendingCalls`, and other errors report no result.
 * Loading starts the countdown.
 */
package app.carsearch

import androidx.lifecycle.viewModelScope
import logging.AppLogger.logger
import com.zennoto.rentalcars.dataprovider.CarSearchInitialiseReponse
import com.zennoto.rentalcars.network.NetworkResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import retrofit2.Response

class CarSearchInitialiseCollector(
    private val viewModel: SearchViewModel
) : FlowCollector<NetworkResult<*>> {
    override suspend fun emit(networkResult: NetworkResult<*>) {
        when (networkResult) {
            is NetworkResult.Success<*> -> {
                val carSearchRequestList = (networkResult.value as Response<*>).body() as CarSearchInitialiseReponse?
                if (carSearchRequestList != null) {
                    logger.debug("getCarSearchInitialiseSuss = $carSearchRequestList")
                    if (carSearchRequestList.error == false) {
                        val searchid = carSearchRequestList.searchid
                        if (searchid != null) {
                            // Launched in `viewModelScope`, so `emit` returns at once and the
                            // four-second wait happens before the first poll.
                            viewModel.viewModelScope.launch {
                                delay(4000)
                                viewModel.searchBySearchId(searchid)
                            }
                        } else
                            viewModel.resetCountdown()
                    } else {
                        // Error id 30 refreshes the sid without resetting the countdown. Other
                        // errors store their details and show error code 8.
                        if (carSearchRequestList.errorDetails?.id == 30) {
                            viewModel.fetchSid()
                        } else {
                            viewModel.resetCountdown()
                            viewModel.errorDetails = carSearchRequestList.errorDetails
                            viewModel.setErrorCode(8)
                        }
                    }
                } else
                    viewModel.resetCountdown()
            }

            is NetworkResult.Failure -> {
                val errorMessage = networkResult.errorMessage ?: ""
                val errorCode = networkResult.errorCode ?: 0

                logger.debug("getCarSearchInitialiseER = $errorMessage")

                // Codes 429 and 445 are retried. So are messages containing "unknown", "unexpected
                // end of stream" or "timeout"; the checks are case-sensitive.
                if (errorCode == 401) {
                    viewModel.fetchSid()
                } else if (errorCode == 429 || errorCode == 445 || errorMessage.contains("unknown")
                    || errorMessage.contains("unexpected end of stream") || errorMessage.contains("timeout")
                ) {
                    logger.debug("setCarSearchInitialiseError = ${viewModel.pendingCalls}")
                    // `pendingCalls` rises only after the four-second wait. Counts 0, 1 and 2
                    // allow a retry, and a later qualifying failure gives up.
                    if (viewModel.pendingCalls < 3) {
                        logger.debug("setCarSearchInitialiseErrorif = ${viewModel.pendingCalls}")
                        viewModel.viewModelScope.launch {
                            delay(4000)
                            viewModel.pendingCalls++
                            viewModel.startResultsSearch()
                        }
                    } else {
                        // Giving up reports the status code, or 0 when missing, and resets the
                        // countdown.
                        viewModel.sendNoResultEvent(errorCode)
                        viewModel.resetCountdown()
                    }
                } else {
                    viewModel.sendNoResultEvent(errorCode)
                    viewModel.resetCountdown()
                }
            }

            // The countdown started here is reset by the failure paths above. On success it keeps
            // running through the polling.
            NetworkResult.Loading -> viewModel.startCountdown()
        }
    }
}
