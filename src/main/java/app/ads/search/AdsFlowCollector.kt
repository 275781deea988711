/*
 * Processes ads responses for the search screen. A non-empty success is sorted, shown on the main
 * thread and then saved, while a null or empty list goes to the empty-ads path. A failure is
 * classed as a session problem, which restarts through loadRecentSearches, or as a transient
 * error, which is retried up to three times four seconds apart. Any failure not returned early
 * ends with an error notice. UI work is switched to the main thread, and the retry counter lives
 * on the shared MainViewModel.
 */
package app.ads.search

import androidx.lifecycle.viewModelScope
import com.zennoto.rentalcars.dataprovider.AdsResponse
import com.zennoto.rentalcars.network.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import retrofit2.Response

class AdsFlowCollector(
    private val viewModel: MainViewModel
) : FlowCollector<NetworkResult<Response<AdsResponse>>> {

    override suspend fun emit(value: NetworkResult<Response<AdsResponse>>) {
        handleAdsResult(value)
    }

    suspend fun handleAdsResult(result: NetworkResult<Response<AdsResponse>>) {
        when (result) {
            is NetworkResult.Success -> {
                val adsModel = result.value.body()

                AppLogger.logger.setTag("INLINE_ADS")
                AppLogger.logger.log("ADS SUCCESS = $adsModel")

                // A response without a body is only logged.
                if (adsModel == null) return

                // Items of KIND_VALUE are placed before items of NETWORK_VALUE. Any other pair
                // compares as equal.
                val sortedList = adsModel.inlineItems
                    ?.sortedWith(Comparator { a, b ->
                        when {
                            a.kind == KIND_VALUE && b.kind == NETWORK_VALUE -> -1
                            a.kind == NETWORK_VALUE && b.kind == KIND_VALUE -> 1
                            else -> 0
                        }
                    })

                AppLogger.logger.setTag("INLINE_ADS")
                AppLogger.logger.log("ADS COUNT = ${sortedList?.size}")

                // A null inlineItems list and an empty one both take the empty-ads path.
                if (sortedList.isNullOrEmpty()) {
                    withContext(Dispatchers.Main) {
                        AdRetryHelper.handleEmptyAds(viewModel)
                    }
                    return
                }

                withContext(Dispatchers.Main) {
                    AdDisplayHelper.applyAds(viewModel, sortedList)
                }

                // The list is saved only after it has been applied on the main thread.
                viewModel.preferences.saveAdsList(sortedList)
            }

            is NetworkResult.Failure -> {
                AppLogger.logger.setTag("INLINE_ADS")
                AppLogger.logger.log("ADS ERROR = ${result.errorMessage}")

                val msg = result.errorMessage ?: ""
                val code = result.errorCode
                // A 401 code or a message containing Unauthorized or _sid_ counts as a session
                // problem. This is checked before the transient case, so an error matching both
                // takes this branch.
                val session401 =
                    (code == 401) || msg.contains("Unauthorized") || msg.contains("_sid_")
                val timeoutOrUnknown =
                    code == 429 ||
                            code == 445 ||
                            msg.contains("unknown") ||
                            msg.contains("unexpected end of stream") ||
                            msg.contains("timeout")
                when {
                    session401 -> {
                        viewModel.loadRecentSearches()
                        return
                    }

                    timeoutOrUnknown -> {
                        if (viewModel.adsRetryCount < 3) {
                            // The retry runs in viewModelScope rather than in this call, so the
                            // handler returns at once, and the pending retry is cancelled if the
                            // view model is cleared.
                            viewModel.viewModelScope.launch {
                                delay(4000L)
                                // The counter rises only after the delay. Retries happen at counts
                                // 0, 1 and 2, so three retries are made before the state is
                                // cleared.
                                viewModel.adsRetryCount++
                                MainViewModel.fetchAds(viewModel)
                            }
                            return
                        }

                        withContext(Dispatchers.Main) {
                            AdsStateCleaner.clearAdsState(viewModel)
                        }
                    }

                }

                // Every failure that did not return above ends here, including a transient error
                // with no retries left and any unmatched error.
                withContext(Dispatchers.Main) {
                    AdDisplayHelper.notifyAdsError(viewModel)
                }
            }

            is NetworkResult.Loading -> {}
        }
    }
}
