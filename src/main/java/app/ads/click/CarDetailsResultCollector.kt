/*
 * Turns each car-detail network result into updates on the view model's LiveData fields. A body
 * whose err is false is published through loadingLiveData. An error id of 30, a 401 code or an
 * "Unauthorized" message restarts the session load. Throttling codes and transient network
 * messages retry the search after 4 s while pageIndex is below 3. Other failures publish the
 * providers of the previously held carModel, or an empty list.
 */
package app.ads.click

import app.ads.click.ProviderViewModel.Companion.launchSessionLoad
import androidx.lifecycle.viewModelScope
import com.zennoto.rentalcars.dataprovider.CarDetailModel
import com.zennoto.rentalcars.network.NetworkResult
import retrofit2.Response
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.AppLogger

class CarDetailsResultCollector(val viewModel: ProviderViewModel) :
    FlowCollector<NetworkResult<*>> {

    override suspend fun emit(result: NetworkResult<*>) {
        with(viewModel) {
            with(AppLogger.logger) {
                when (result) {
                    is NetworkResult.Success<*> -> {
                        val apiResponse = result.value as Response<*>
                        val responseBody = apiResponse.body() as CarDetailModel?
                        responseBody?.let {
                            debug("getCarDetails = $it")
                            // Only err equal to false counts as success; any other value takes the
                            // error branch.
                            if (responseBody.err == false) {
                                loadingLiveData.value = it
                                regionLiveData.value = false
                            } else {
                                val errCode = responseBody.errorDetails?.id
                                // Error id 30 restarts the session load instead of showing an
                                // error.
                                if (errCode == 30) launchSessionLoad(viewModel)
                                else {
                                    regionLiveData.value = true
                                    resultLiveData.value = false
                                }
                            }
                        } ?: run {
                            regionLiveData.value = true
                            resultLiveData.value = false
                        }
                    }
                    is NetworkResult.Failure -> {
                        val message = result.errorMessage ?: ""
                        val errorCode = result.errorCode
                        debug("getCarDetailsErr = $message")
                        if (errorCode == 401 || message.contains("Unauthorized")) {
                            launchSessionLoad(viewModel)
                            return
                        }
                        // Retry example: pageIndex values 0, 1 and 2 each allow one more attempt,
                        // so a run of these failures retries at most three times; at 3 the failure
                        // falls through to the fallback below.
                        if ((errorCode == 429 || errorCode == 445 || message.contains("unknown") || message.contains(
                                "unexpected end of stream"
                            ) || message.contains(
                                "timeout"
                            )) && pageIndex < 3
                        ) {
                            // The retry runs in a new coroutine, so this collector returns at
                            // once, and pageIndex rises only after the 4 s delay.
                            viewModelScope.launch {
                                delay(4000L)
                                pageIndex += 1
                                requestSearch()
                            }
                            return
                        }
                        debug(
                            "getCarDetails = showProviderFrom = ${carModel?.providers}"
                        )
                        // Falls back to the providers of the last loaded carModel, or to an empty
                        // list if there is none.
                        sessionLiveData.value = carModel?.providers ?: mutableListOf()
                        regionLiveData.value = true
                    }
                    is NetworkResult.Loading -> {
                        // Loading raises resultLiveData; within this collector only the error-body
                        // and null-body paths lower it again.
                        resultLiveData.value = true
                    }
                }
            }
        }
    }
}
