/*
 * Handles each result of an ad-session request. A successful body's sid is stored with the current
 * time, and then the ad search starts. A 429 or 445 failure waits and retries the session request,
 * and any other failure sets impressionLiveData to true.
 */
package ads.ui

import com.zennoto.rentalcars.dataprovider.SessionResponse
import com.zennoto.rentalcars.dataprovider.SidModel
import com.zennoto.rentalcars.network.NetworkResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import timber.log.Timber

internal class SessionResultCollector(
    private val viewModel: AdsViewModel,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val result = value as NetworkResult<*>
        when (result) {
            is NetworkResult.Failure -> {
                Timber.tag("INLINE_ADS")
                Timber.d("AD SESSION ERROR = " + result.errorMessage)
                val code = result.errorCode
                // A 429 or a 445 retries only while adsFetchCount is below 3.
                if ((code != null && code == 429 || (result.errorCode != null && result.errorCode == 445)) && this.viewModel.adsFetchCount < 3) {
                    delay(4000L)
                    this.viewModel.adsFetchCount++
                    this.viewModel.launchSessionFlow()
                } else {
                    this.viewModel.impressionLiveData.value = true
                }
            }
            is NetworkResult.Success -> {
                val data = (result.value as Response<*>).body() as SessionResponse?
                Timber.tag("INLINE_ADS")
                Timber.d("AD SESSION SUCCESS = " + data)
                // A null body is only logged: no session is saved and no ad search starts.
                if (data != null) {
                    this.viewModel.preferences.saveSessionIdAds(SidModel(data.sid, System.currentTimeMillis()))
                    AdsViewModel.startAdSearch(this.viewModel)
                }
            }
            is NetworkResult.Loading -> { }
        }
    }
}
