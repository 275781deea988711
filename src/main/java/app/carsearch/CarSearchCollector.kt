/*
 * Handles each result of one car-search poll. It copies the share link, search id, filters, counts
 * and results onto the view model, then decides whether to poll again, finish, or report an error.
 * `isSearchPending` holds the server's `completed` flag, so false means the search is still
 * running. In that case a `DelayedAction` is posted on `mainHandler` with a backoff from
 * `AppUtils.getRetryDelay`. When it is true, the collector either finishes (hides loading, posts
 * `CompletedData`, sets error code 8) or re-polls after two seconds. The retry counters
 * `retryCount`, `lastRetryCount` and `noResultRetryCount` live on the view model and persist
 * across polls.
 */
package app.carsearch

import logging.AppLogger.logger
import app.store.SharedPrefsStore
import app.ui.AppUtils
import app.ui.ConsumableValue
import com.zennoto.rentalcars.dataprovider.CarListResponse
import com.zennoto.rentalcars.dataprovider.CompletedData
import com.zennoto.rentalcars.network.NetworkResult
import com.google.gson.Gson
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

class CarSearchCollector(private val viewModel: SearchViewModel, private val searchId: String) : FlowCollector<NetworkResult<*>> {
    override suspend fun emit(networkResult: NetworkResult<*>) {
        when (networkResult) {
            is NetworkResult.Success<*> -> {
                val response = networkResult.value as Response<*>
                val carSearchResponse = response.body() as CarListResponse?
                viewModel.pendingResults = response.code()
                if (carSearchResponse != null) {
                    logger.debug("getCarSearchList = $carSearchResponse")
                    // Only an explicit `error == false` counts as success. A null `error` goes to
                    // the error branch.
                    if (carSearchResponse.error == false) {
                        viewModel.sidValue = carSearchResponse.shareURL
                        viewModel.searchIdValue = carSearchResponse.searchid
                        viewModel.filterModel = carSearchResponse.filterData
                        // Missing counts default to 0 and 30. `adEndDays` is later passed to
                        // `startSearch` when re-polling.
                        viewModel.adStartDays = carSearchResponse.showcount ?: 0
                        viewModel.adEndDays = carSearchResponse.resultcount ?: 30
                        viewModel.searchResults.value = ConsumableValue(carSearchResponse.carset)
                        viewModel.updateSortTabs(carSearchResponse.sortmap)
                        // The `fullResultTime == 0L` check records only the first completed
                        // answer. The duration is in whole seconds, e.g. start 10000 and full
                        // 25500 give 15.
                        if (carSearchResponse.completed == true && viewModel.fullResultTime == 0L) {
                            viewModel.fullResultTime = System.currentTimeMillis() // Capture time
                            logger.debug("SearchTime :fullResult = ${viewModel.fullResultTime}")
                            val searchDuration = (viewModel.fullResultTime - viewModel.searchStartTime) / 1000
                            logger.debug(("SearchTime :Full results arrived after $searchDuration seconds."))
                        }
                        val agencyLogos = carSearchResponse.agencyLogos
                        // The cast expects the preferences to be a `SharedPrefsStore`. The logos
                        // are stored as JSON under "agencylogo_obj", and `apply` writes them in
                        // the background.
                        val preferences = viewModel.preferences as SharedPrefsStore
                        preferences.prefs.edit()
                            .putString("agencylogo_obj", Gson().toJson(agencyLogos))
                            .apply()
                        // `completed` is stored here and tested at once. A missing value counts as
                        // not completed.
                        viewModel.isSearchPending = carSearchResponse.completed ?: false
                        if (!viewModel.isSearchPending) {
                            // A missing or empty list allows up to 5 retries, each with a
                            // countdown and action code 6. `retryCount` is increased before the
                            // delay is computed, so the first retry uses `getRetryDelay(1)`.
                            if (viewModel.searchResults.value?.value.orEmpty().isEmpty()) {
                                if (viewModel.retryCount < 5) {
                                    viewModel.startCountdown()
                                    viewModel.retryCount++
                                    val delay = AppUtils.getRetryDelay(viewModel.retryCount)
                                    viewModel.mainHandler.postDelayed(
                                        DelayedAction(
                                            6,
                                            viewModel,
                                            searchId
                                        ), delay
                                    )
                                }
                            } else {
                                // With results present, the limit on the same shared `retryCount`
                                // is 10 and the action code is 7. A count already raised to 5 by
                                // the empty branch can still go on to 10 here.
                                if (viewModel.retryCount < 10) {
                                    viewModel.retryCount++
                                    val delay = AppUtils.getRetryDelay(viewModel.retryCount)
                                    viewModel.mainHandler.postDelayed(
                                        DelayedAction(
                                            7,
                                            viewModel,
                                            searchId
                                        ), delay
                                    )
                                }
                            }
                            // Sent with "0" on every not-completed answer, even when no further
                            // retry was scheduled.
                            viewModel.sendResultFoundEvent(viewModel.pendingResults, "0")
                        } else {
                            // Finishes when `showcount` reaches `resultcount`, e.g. 40 and 40, or
                            // after two re-polls. With both counts missing, 0 >= 100 is false, so
                            // only the re-poll limit ends it.
                            if ((carSearchResponse.showcount
                                    ?: 0) >= (carSearchResponse.resultcount ?: 100) || viewModel.lastRetryCount >= 2) {
                                logger.debug("retrycount2 = ${viewModel.retryCount}")
                                logger.debug("showcount2 = ${carSearchResponse.showcount},resultcount = ${carSearchResponse.resultcount}")
                                viewModel.showLoading.value = false
                                EventBus.getDefault().post(CompletedData(true))
                                viewModel.setErrorCode(8)
                                try {
                                    // Only a list that exists and is empty counts as no result. A
                                    // null list is reported as found with "1".
                                    if (viewModel.searchResults.value?.value != null && viewModel.searchResults.value?.value?.isEmpty() == true) {
                                        viewModel.sendNoResultEvent(viewModel.pendingResults)
                                    } else {
                                        viewModel.sendResultFoundEvent(viewModel.pendingResults, "1")
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                // Each re-poll raises `lastRetryCount`, so the third completed
                                // answer that falls short finishes. `delay` suspends this
                                // collector, which holds up further collection of the flow for two
                                // seconds.
                                viewModel.lastRetryCount++
                                delay(2000)
                                viewModel.startSearch(viewModel.adEndDays, searchId)
                            }
                        }
                    } else {
                        // Error id 30 refreshes the sid. Any other error stops polling by setting
                        // `isSearchPending`, stores the details and shows error code 8.
                        if (carSearchResponse.errorDetails?.id == 30) {
                            viewModel.fetchSid()
                        } else {
                            viewModel.isSearchPending = true
                            viewModel.showLoading.value = false
                            viewModel.errorDetails = carSearchResponse.errorDetails
                            viewModel.setErrorCode(8)
                            EventBus.getDefault().post(CompletedData(true))
                        }
                        // Sent on both error paths, including after `fetchSid`.
                        viewModel.sendNoResultEvent(viewModel.pendingResults)
                    }
                } else {
                    // An answer with no body is handled as a failed answer.
                    emit(NetworkResult.Failure(isNetworkError = false, errorCode = response.code(), errorBody = null, errorMessage = ""))
                }
            }
            is NetworkResult.Failure -> {
                val errorMessage = networkResult.errorMessage
                val errorCode = networkResult.errorCode
                // A missing failure code is stored as 0.
                viewModel.pendingResults = errorCode ?: 0
                // Retries only while the search is not marked done and no results exist. It allows
                // up to 5 attempts on its own `noResultRetryCount` with a fixed 4000 ms wait and
                // action code 5.
                if (!viewModel.isSearchPending) {
                    if (viewModel.searchResults.value?.value.orEmpty().isEmpty()) {
                        if (viewModel.noResultRetryCount < 5) {
                            viewModel.startCountdown()
                            viewModel.noResultRetryCount++
                            viewModel.mainHandler.postDelayed(
                                DelayedAction(5, viewModel, searchId),
                                4000L
                            )
                        }
                    } else {
                        // With results already shown, the failure ends the search and hides
                        // loading instead of retrying.
                        viewModel.isSearchPending = true
                        viewModel.showLoading.value = false
                        viewModel.setErrorCode(8)
                        EventBus.getDefault().post(CompletedData(true))
                    }
                }
                // Sent on every failure, whether or not a retry was scheduled.
                viewModel.sendNoResultEvent(viewModel.pendingResults)
            }
            // Loading only turns the spinner on. Success and failure paths decide when it turns
            // off.
            NetworkResult.Loading -> viewModel.showLoading.value = true
        }
    }
}
