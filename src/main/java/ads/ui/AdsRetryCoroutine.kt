/*
 * Waits four seconds, counts one more retry, then starts the ad search again.
 */
package ads.ui

import kotlinx.coroutines.delay

internal class AdsRetryCoroutine(
    private val viewModel: AdsViewModel,
) {
    suspend fun run() {
        delay(4000L)
        this.viewModel.adsFetchLimit++
        AdsViewModel.startAdSearch(this.viewModel)
    }
}
