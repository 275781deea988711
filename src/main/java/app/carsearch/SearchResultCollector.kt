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
import retrofit2.Response

/**
 * Handles each emission of one search. Retries are posted on the view model's handler and reuse
 * the same searchId.
 */
class SearchResultCollector(
    val viewModel: SearchViewModel,
    val searchId: String
) : FlowCollector<NetworkResult> {
    override suspend fun emit(result: NetworkResult) {
        if (result is NetworkResult.Failure) {
            result.errorMessage
            val errorCode = result.errorCode
            // A null error code is stored as 0.
            viewModel.statusCode = errorCode ?: 0
            viewModel.stopLoading()
            // Failures are retried only while the search has not completed.
            if (!viewModel.searchCompleted) {
                val current = viewModel.carResults.value as ConsumableValue<*>?
                val cars = (current?.content as List<*>?) ?: emptyList<Any?>()
                val isLoading = viewModel.isLoading
                val handler = viewModel.handler
                // Retry after a failure, allowing more attempts once some results are shown
                if (cars.isEmpty()) {
                    // errorRetryCount is shared by both branches. With no cars it allows 3 retries
                    // and restarts loading; with cars it allows up to 5 in total. For example, 3
                    // failures before results leave 2 more.
                    if (viewModel.errorRetryCount < 3) {
                        viewModel.startLoading()
                        viewModel.errorRetryCount++
                        handler.postDelayed(RetryRunnable(0, viewModel, searchId), 4000L)
                    } else {
                        isLoading.value = false
                    }
                } else {
                    if (viewModel.errorRetryCount < 5) {
                        viewModel.errorRetryCount++
                        handler.postDelayed(RetryRunnable(1, viewModel, searchId), 4000L)
                    } else {
                        isLoading.value = false
                    }
                }
            }
            // The failure is logged even when a retry has been scheduled.
            viewModel.logSearchFailure(viewModel.statusCode)
            return
        }
        if (result == NetworkResult.Loading) {
            viewModel.startLoading()
            return
        }
        if (result !is NetworkResult.Success) {
            // Any result other than Failure, Loading or Success is rejected.
            throw NoWhenBranchMatchedException()
        }
        val body = (result.value as Response<*>).body() as CarListResponse?
        viewModel.statusCode = (result.value as Response<*>).code()
        val handler = viewModel.handler
        val isLoading = viewModel.isLoading
        // A null body retries after 2 s. retryCount is shared with the incomplete-search retries
        // below, so both draw on one budget of 3.
        if (body == null) {
            viewModel.stopLoading()
            isLoading.value = false
            if (viewModel.retryCount < 3) {
                viewModel.startLoading()
                viewModel.retryCount++
                handler.postDelayed(RetryRunnable(4, viewModel, searchId), 2000L)
            }
            return
        }
        viewModel.stopLoading()
        isLoading.value = true
        val logger = AppLogger.instance
        logger.log(
            "EVENJT: Total Retry Attempts: retrycount=" + viewModel.retryCount + ", errorRetryCount=" +
                viewModel.errorRetryCount + ", lastRetryCount=" + viewModel.lastRetryCount
        )
        logger.log("getCarSearchList = $body")
        // A null error flag is treated as an error too. Id 30 takes the expired-search path, and
        // any other error ends the search.
        if (body.error != false) {
            val errorDetails = body.errorDetails
            val id = errorDetails?.id
            if (id != null && id == 30) {
                viewModel.handleExpiredSearch()
            } else {
                viewModel.searchCompleted = true
                isLoading.value = false
                viewModel.updateProgressVisibility(8)
                t8.d_2.b().e(CompletedData(true))
            }
            viewModel.logSearchFailure(viewModel.statusCode)
            return
        }
        val completed = body.completed ?: false
        viewModel.searchCompleted = completed
        val prefs = viewModel.prefs
        (prefs as SharedPrefsStore).preferences.edit().putBoolean("SEARCH_COMPLETED", completed).apply()
        val inProgress = !viewModel.searchCompleted
        prefs.preferences.edit().putBoolean("SEARCH_IN_PROGRESS", inProgress).apply()
        viewModel.sidValue = body.shareURL
        viewModel.responseSearchId = body.searchid
        viewModel.filterModel = body.filterData
        logger.log("getCarSearchList filterData = " + viewModel.filterModel)
        viewModel.showCount = body.showcount ?: 0
        // A missing resultcount is stored as 30, but the completion check below compares against
        // 100.
        viewModel.resultCount = body.resultcount ?: 30
        viewModel.updateSortMap(body.sortmap)
        val carResults = viewModel.carResults
        carResults.value = ConsumableValue(body.carset)
        val value = carResults.value as ConsumableValue<*>?
        if (value != null) {
            val cars = value.content as List<*>?
            if (cars != null && cars.isNotEmpty() && viewModel.firstResultsTime == 0L) {
                viewModel.firstResultsTime = System.currentTimeMillis()
                logger.log("SearchTime : First results = " + viewModel.firstResultsTime)
                logger.log(
                    "SearchTime : First results arrived after " +
                        (viewModel.firstResultsTime - viewModel.searchStartTime) / 1000 + " seconds."
                )
            }
        }
        if (viewModel.searchCompleted && viewModel.fullResultsTime == 0L) {
            viewModel.fullResultsTime = System.currentTimeMillis()
            logger.log(
                "SearchTime :Full results arrived after " +
                    (viewModel.fullResultsTime - viewModel.searchStartTime) / 1000 + " seconds."
            )
        }
        if (viewModel.searchCompleted) {
            logger.log("EVENJT: Final Results Received After " + viewModel.retryCount + " Retries.")
        }
        val agencyLogos = body.agencyLogos
        val json = Gson().toJson(agencyLogos)
        prefs.preferences.edit().putString("agencylogo_obj", json).apply()
        val completedAgain = body.completed ?: false
        viewModel.searchCompleted = completedAgain
        if (!completedAgain) {
            logger.log("Eventss: Continuing search with retrycount = " + viewModel.retryCount)
            val latest = carResults.value as ConsumableValue<*>?
            val latestCars = (latest?.content as List<*>?) ?: emptyList<Any?>()
            if (latestCars.isEmpty()) {
                if (viewModel.retryCount < 3) {
                    viewModel.startLoading()
                    // Pre-increment, so the first retry passes attempt 1 to retryDelay. Retries
                    // stop at 3 while empty and at 10 once cars exist.
                    val attempt = ++viewModel.retryCount
                    handler.postDelayed(RetryRunnable(2, viewModel, searchId), AppUtils.retryDelay(attempt))
                }
            } else {
                if (viewModel.retryCount < 10) {
                    val attempt = ++viewModel.retryCount
                    handler.postDelayed(RetryRunnable(3, viewModel, searchId), AppUtils.retryDelay(attempt))
                }
            }
            return
        }
        val showCount = body.showcount ?: 0
        // With showcount 0 and a missing resultcount, the check is 0 >= 100, so more results are
        // fetched.
        if (showCount >= (body.resultcount ?: 100)) {
            logger.log("retrycount1 = " + viewModel.retryCount)
            logger.log("showcount = " + body.showcount + ",resultcount = " + body.resultcount)
            isLoading.value = false
            viewModel.updateProgressVisibility(8)
            t8.d_2.b().e(CompletedData(true))
            try {
                val finalValue = carResults.value as ConsumableValue<*>?
                if (finalValue != null) {
                    val finalCars = finalValue.content as List<*>?
                    if (finalCars != null && finalCars.isEmpty()) {
                        viewModel.logSearchFailure(viewModel.statusCode)
                    } else {
                        viewModel.logSearchSuccess(viewModel.statusCode, "1")
                    }
                } else {
                    viewModel.logSearchSuccess(viewModel.statusCode, "1")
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
        viewModel.lastRetryCount++
        delay(2000L)
        viewModel.loadMoreResults(viewModel.resultCount, searchId)
    }
}
