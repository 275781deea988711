/*
 * Handles each network result of an inline-ads request and turns it into view-model state. A
 * failure that looks like an expired or rejected session restarts the session flow. A failure that
 * looks transient schedules a delayed retry until three retries have run, then sets
 * impressionLiveData to true. A success publishes the ads sorted by rank, or an empty list when
 * none came back.
 */
package ads.ui

import androidx.lifecycle.viewModelScope
import com.zennoto.rentalcars.dataprovider.AdsResponse
import com.zennoto.rentalcars.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import retrofit2.Response
import timber.log.Timber

internal class AdsFlowCollector(
    private val viewModel: AdsViewModel,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val result = value as NetworkResult<*>
        when (result) {
            is NetworkResult.Failure -> {
                val message = result.errorMessage ?: ""
                val failureResult = result
                val code = failureResult.errorCode
                Timber.tag("INLINE_ADS")
                Timber.d("ADS ERROR = " + result.errorMessage)
                // && binds tighter than ||, so this matches a 401 code or a message containing
                // either marker; matching is case-sensitive because ignoreCase is false.
                if (code != null && code == 401 || message.contains("Unauthorized", false) || message.contains("_sid_", false)) {
                    this.viewModel.launchSessionFlow()
                } else if (code != null && code == 429 || code != null && code == 445 || message.contains("unknown", false) || message.contains("unexpected end of stream", false) || message.contains("timeout", false)) {
                    // AdsRetryCoroutine raises adsFetchLimit, so retries run at counts 0, 1 and 2,
                    // and the fourth such failure stops retrying.
                    if (this.viewModel.adsFetchLimit < 3) {
                        this.viewModel.viewModelScope.launch { AdsRetryCoroutine(viewModel).run() }
                    } else {
                        this.viewModel.impressionLiveData.value = true
                    }
                }
            }
            is NetworkResult.Success -> {
                // The cast throws if the value is not a Response. A null payload ends handling with no
                // LiveData update.
                val data = (result.value as Response<*>).body() as AdsResponse?
                if (data == null) { return }
                val inlineAds = data.inlineItems
                Timber.tag("INLINE_ADS")
                Timber.d("ADS SUCCESS = " + data)
                Timber.tag("INLINE_ADS")
                Timber.d("ADS COUNT = " + inlineAds?.size)
                if (inlineAds != null && !inlineAds.isEmpty()) {
                    // Ads are ordered by ascending rank before they are published and saved to
                    // preferences.
                    val sorted = inlineAds.sortedWith(compareBy { it.rank })
                    this.viewModel.adsResultLiveData.value = sorted
                    this.viewModel.impressionLiveData.value = false
                    this.viewModel.preferences.saveAdsList(sorted)
                } else {
                    this.viewModel.adsResultLiveData.value = emptyList()
                    this.viewModel.impressionLiveData.value = true
                }
            }
            is NetworkResult.Loading -> { }
        }
    }

}
