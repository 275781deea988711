/*
 * Handles each network result of a car search and drives the view model's retry, loading and
 * completion state. A failure records its code and, while the search is incomplete, schedules a
 * DelayedAction retry after 4 s. A success with no body retries after 2 s. An error body either
 * fetches a new sid or ends the search. A normal body stores share, search and filter data,
 * publishes the cars and persists progress flags and agency logos. It then polls again, finishes,
 * or re-runs the search at most twice when fewer results are shown than available.
 */
package app.carsearch

import logging.AppLogger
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

class SearchResultCollector(
    val viewModel: SearchViewModel,
    val searchId: String
) : FlowCollector<NetworkResult<*>> {
    override suspend fun emit(result: NetworkResult<*>) {
        if (result is NetworkResult.Failure) {
            val errorCode = result.errorCode
            // A null error code is stored as 0 and is passed on to sendNoResultEvent below.
            viewModel.pendingResults = errorCode ?: 0
            viewModel.resetCountdown()
            // isSearchPending holds the last body's completed flag, so retries are scheduled only
            // while the search is incomplete; the no-result event is sent either way.
            if (!viewModel.isSearchPending) {
                val current = viewModel.searchResults.value
                val cars = current?.value ?: emptyList()
                val isLoading = viewModel.showLoading
                val handler = viewModel.mainHandler
                // Retry after a failure, allowing more attempts once some results are shown
                if (cars.isEmpty()) {
                    // errorRetryCount is shared by both branches: for example, after two retries
                    // with no cars, failures once cars are shown still retry at counts 2, 3 and 4;
                    // when the limit is reached, loading is hidden instead.
                    if (viewModel.errorRetryCount < 3) {
                        viewModel.startCountdown()
                        viewModel.errorRetryCount++
                        handler.postDelayed(DelayedAction(0, viewModel, searchId), 4000L)
                    } else {
                        isLoading.value = false
                    }
                } else {
                    if (viewModel.errorRetryCount < 5) {
                        viewModel.errorRetryCount++
                        handler.postDelayed(DelayedAction(1, viewModel, searchId), 4000L)
                    } else {
                        isLoading.value = false
                    }
                }
            }
            viewModel.sendNoResultEvent(viewModel.pendingResults)
            return
        }
        // A loading result only starts the countdown and changes nothing else.
        if (result == NetworkResult.Loading) {
            viewModel.startCountdown()
            return
        }
        // Failure, Loading and Success are the only handled results; anything else throws
        // NoWhenBranchMatchedException.
        if (result !is NetworkResult.Success) {
            throw NoWhenBranchMatchedException()
        }
        // result.value must be a retrofit Response, and its HTTP status becomes pendingResults
        // even when the body is null.
        val body = (result.value as Response<*>).body() as CarListResponse?
        viewModel.pendingResults = (result.value as Response<*>).code()
        val handler = viewModel.mainHandler
        val isLoading = viewModel.showLoading
        if (body == null) {
            viewModel.resetCountdown()
            isLoading.value = false
            // With no body, loading is hidden, yet up to 3 retries still run 2 s apart, counted in
            // the same retryCount that limits the polling below.
            if (viewModel.retryCount < 3) {
                viewModel.startCountdown()
                viewModel.retryCount++
                handler.postDelayed(DelayedAction(4, viewModel, searchId), 2000L)
            }
            return
        }
        viewModel.resetCountdown()
        // Any body turns loading back on, even after earlier failures hid it.
        isLoading.value = true
        val logger = AppLogger.logger
        logger.log(
            "EVENJT: Total Retry Attempts: retrycount=" + viewModel.retryCount + ", errorRetryCount=" +
                viewModel.errorRetryCount + ", lastRetryCount=" + viewModel.lastRetryCount
        )
        logger.log("getCarSearchList = $body")
        // Any error value other than false, including null, takes the error path.
        if (body.error != false) {
            val errorDetails = body.errorDetails
            val id = errorDetails?.id
            // Error id 30 asks for a new sid instead of ending; any other error marks the search
            // complete, stores the details, sets error code 8 and posts CompletedData(true).
            if (id != null && id == 30) {
                viewModel.fetchSid()
            } else {
                viewModel.isSearchPending = true
                isLoading.value = false
                viewModel.errorDetails = errorDetails
                viewModel.setErrorCode(8)
                EventBus.getDefault().post(CompletedData(true))
            }
            viewModel.sendNoResultEvent(viewModel.pendingResults)
            return
        }
        val completed = body.completed ?: false
        viewModel.isSearchPending = completed
        val prefs = viewModel.preferences
        (prefs as SharedPrefsStore).prefs.edit().putBoolean("SEARCH_COMPLETED", completed).apply()
        val inProgress = !viewModel.isSearchPending
        prefs.prefs.edit().putBoolean("SEARCH_IN_PROGRESS", inProgress).apply()
        viewModel.sidValue = body.shareURL
        viewModel.searchIdValue = body.searchid
        viewModel.filterModel = body.filterData
        logger.log("getCarSearchList filterData = " + viewModel.filterModel)
        // Missing showcount and resultcount default to 0 and 30; adEndDays is the value later
        // passed to startSearch.
        viewModel.adStartDays = body.showcount ?: 0
        viewModel.adEndDays = body.resultcount ?: 30
        val carResults = viewModel.searchResults
        // Each body's carset is published in a new ConsumableValue, replacing the previous list.
        carResults.value = ConsumableValue(body.carset)
        viewModel.updateSortTabs(body.sortmap)
        val value = carResults.value
        if (value != null) {
            val cars = value.value
            // firstResultTime and fullResultTime stay 0 until set, so each is logged once; elapsed
            // seconds use integer division, so 6500 ms logs 6.
            if (cars != null && cars.isNotEmpty() && viewModel.firstResultTime == 0L) {
                viewModel.firstResultTime = System.currentTimeMillis()
                logger.log("SearchTime : First results = " + viewModel.firstResultTime)
                logger.log(
                    "SearchTime : First results arrived after " +
                        (viewModel.firstResultTime - viewModel.searchStartTime) / 1000 + " seconds."
                )
            }
        }
        if (viewModel.isSearchPending && viewModel.fullResultTime == 0L) {
            viewModel.fullResultTime = System.currentTimeMillis()
            logger.log(
                "SearchTime :Full results arrived after " +
                    (viewModel.fullResultTime - viewModel.searchStartTime) / 1000 + " seconds."
            )
        }
        if (viewModel.isSearchPending) {
            logger.log("EVENJT: Final Results Received After " + viewModel.retryCount + " Retries.")
        }
        val agencyLogos = body.agencyLogos
        // The agency logos are stored as Gson JSON under "agencylogo_obj".
        val json = Gson().toJson(agencyLogos)
        prefs.prefs.edit().putString("agencylogo_obj", json).apply()
        val completedAgain = body.completed ?: false
        viewModel.isSearchPending = completedAgain
        // An incomplete search polls again with a delay from AppUtils.retryDelay for the
        // incremented count. With no cars it stops at retryCount 3, with cars at 10, and then no
        // further poll is scheduled.
        if (!completedAgain) {
            logger.log("Eventss: Continuing search with retrycount = " + viewModel.retryCount)
            val latest = carResults.value
            val latestCars = latest?.value ?: emptyList()
            if (latestCars.isEmpty()) {
                if (viewModel.retryCount < 3) {
                    viewModel.startCountdown()
                    val attempt = ++viewModel.retryCount
                    handler.postDelayed(DelayedAction(2, viewModel, searchId), AppUtils.retryDelay(attempt))
                }
            } else {
                if (viewModel.retryCount < 10) {
                    val attempt = ++viewModel.retryCount
                    handler.postDelayed(DelayedAction(3, viewModel, searchId), AppUtils.retryDelay(attempt))
                }
            }
            return
        }
        val showCount = body.showcount ?: 0
        // With showcount 0 and a missing resultcount, the check is 0 >= 100, so more results are
        // fetched; after two re-runs the search finishes with the results it has.
        if (showCount >= (body.resultcount ?: 100) || viewModel.lastRetryCount >= 2) {
            logger.log("retrycount1 = " + viewModel.retryCount)
            logger.log("showcount = " + body.showcount + ",resultcount = " + body.resultcount)
            isLoading.value = false
            viewModel.setErrorCode(8)
            EventBus.getDefault().post(CompletedData(true))
            // Exceptions from sending the events are only printed, so the completion already
            // posted stays in effect.
            try {
                val finalValue = carResults.value
                if (finalValue != null) {
                    val finalCars = finalValue.value
                    // Only a non-null empty list sends the no-result event; a null value or null
                    // list is reported as found with "1".
                    if (finalCars != null && finalCars.isEmpty()) {
                        viewModel.sendNoResultEvent(viewModel.pendingResults)
                    } else {
                        viewModel.sendResultFoundEvent(viewModel.pendingResults, "1")
                    }
                } else {
                    viewModel.sendResultFoundEvent(viewModel.pendingResults, "1")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
        // Not all results are shown yet: fetch more, at most twice
        if (viewModel.lastRetryCount >= 2) {
            return
        }
        // lastRetryCount counts re-runs; after a 2 s pause, startSearch runs again with adEndDays.
        viewModel.lastRetryCount++
        delay(2000L)
        viewModel.startSearch(viewModel.adEndDays, searchId)
    }
}
