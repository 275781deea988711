/*
 * Handles each result of the ad-session request. On success it stores the returned sid with the
 * current time and, while the HAS_POP_ADS preference reads "true", starts the ads fetch. On
 * failure it either waits and restarts through loadRecentSearches or clears the ad session on the
 * main thread. It reads and writes the view model's preferences and sessionRetryCount, so it
 * shares state with whatever else uses that view model.
 */
package app.ads.search

import app.store.SharedPrefsStore
import com.zennoto.rentalcars.dataprovider.SessionResponse
import com.zennoto.rentalcars.dataprovider.SidModel
import com.zennoto.rentalcars.network.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import retrofit2.Response

class AdSessionCollector(
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<Response<SessionResponse>>> {

    /**
     * Each emission from the collected flow goes to the same handler, so collecting with this
     * object and calling handleSessionResult directly behave alike.
     */
    override suspend fun emit(value: NetworkResult<Response<SessionResponse>>) {
        handleSessionResult(value)
    }

    suspend fun handleSessionResult(
        result: NetworkResult<Response<SessionResponse>>
    ) {
        when (result) {
            is NetworkResult.Success -> {
                val sessionModel = result.value.body()

                AppLogger.logger.setTag("INLINE_ADS")
                AppLogger.logger.log("AD SESSION SUCCESS = $sessionModel")

                if (sessionModel != null) {
                    // The saved time is what the loader later passes to isPreferenceExpired to
                    // decide whether this sid can be reused.
                    viewModel.preferences.saveSessionIdAds(
                        SidModel(sessionModel.sid, System.currentTimeMillis())
                    )
                    // A missing value counts as "true", so ads are fetched unless the flag holds
                    // something else; the cast throws if preferences is not a SharedPrefsStore.
                    val currentAdsPref =
                        (viewModel.preferences as SharedPrefsStore).prefs.getString("HAS_POP_ADS", "true") ?: "true"
                    if (currentAdsPref == "true") {
                        MainViewModel.fetchAds(viewModel)
                    }
                }
            }

            is NetworkResult.Failure -> {
                AppLogger.logger.setTag("INLINE_ADS")
                AppLogger.logger.log("AD SESSION ERROR = ${result.errorMessage}")

                // 429 is always retried, 445 only while retries remain
                if (result.errorCode == 429 ||
                    (result.errorCode == 445 && viewModel.sessionRetryCount < 3)
                ) {
                    // The wait is four seconds, and the counter rises on a 429 as well as on a
                    // 445.
                    delay(4000L)
                    viewModel.sessionRetryCount++
                    viewModel.loadRecentSearches()
                    return
                }

                // Any other failure, or a 445 once the counter has reached 3, ends the attempt by
                // clearing the ad session on the main thread.
                withContext(Dispatchers.Main) {
                    AdsStateCleaner.clearAdSession(viewModel)
                }
            }

            is NetworkResult.Loading -> Unit
        }
    }
}
