/*
 * Handles each result of the native ads request. A successful answer becomes a list sorted by
 * `kind`; that list is published to the view model's `sidState` and saved in its preferences. An
 * unauthorized failure asks the view model for a new ads session. Loading results are ignored.
 */
package app.carsearch

import androidx.lifecycle.viewModelScope
import logging.AppLogger.logger
import app.ui.ConsumableValue
import com.zennoto.rentalcars.dataprovider.AdsData
import com.zennoto.rentalcars.dataprovider.AdsResponse
import com.zennoto.rentalcars.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import retrofit2.Response

class AdsCollector(
    private val viewModel: SearchViewModel
) : FlowCollector<NetworkResult<*>> {
    override suspend fun emit(networkResult: NetworkResult<*>) {
        when (networkResult) {
            is NetworkResult.Success<*> -> {
                // The cast expects the success value to be a retrofit `Response`. A null body
                // skips the whole branch, so `sidState` keeps its previous value.
                val adsResponse = (networkResult.value as Response<*>).body() as AdsResponse?

                if (adsResponse != null) {
                    logger.info("INLINE_ADS")
                    logger.debug("ADS SUCCESS = $adsResponse")
                    val sortedAdsList = adsResponse.inlineItems

                    logger.info("INLINE_ADS")
                    logger.debug("ADS COUNT = ${sortedAdsList?.size}")

                    // A null or empty list still publishes an empty list, so observers get a
                    // value. Only a non-empty list is saved.
                    if (sortedAdsList != null && sortedAdsList.isNotEmpty()) {
                        val sortedAds =
                            sortedAdsList.sortedBy { it.kind }
                        viewModel.sidState.value = ConsumableValue(sortedAds)

                        viewModel.preferences.saveAdsList(sortedAds)
                    } else {
                        viewModel.sidState.value = ConsumableValue(emptyList<AdsData>())
                    }
                }
            }

            is NetworkResult.Failure -> {
                val errorMessage = networkResult.errorMessage ?: ""
                val errorCode = networkResult.errorCode

                logger.info("INLINE_ADS")
                logger.debug("ADS ERROR = ${networkResult.errorMessage}")
                // A 401 code or a message containing "Unauthorized" triggers the refresh. It is
                // launched in `viewModelScope` rather than awaited, so `emit` returns at once.
                if (errorCode == 401 ||  errorMessage.contains("Unauthorized")) {
                    viewModel.viewModelScope.launch {
                        viewModel.fetchAdsSession()
                    }
                }
            }

            NetworkResult.Loading -> {}
        }
    }
}
