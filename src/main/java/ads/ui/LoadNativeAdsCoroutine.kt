/*
 * Requests the native ads list for one ad unit and locale, passing the view model's mode flag, and
 * hands each emitted result to AdsFlowCollector.
 */
package ads.ui

import com.zennoto.rentalcars.dataprovider.AdInputData
import com.zennoto.rentalcars.dataprovider.AdInputData2

internal class LoadNativeAdsCoroutine(
    private val viewModel: AdsViewModel,
    private val adUnit: String,
    private val inputData: AdInputData,
    private val inputData2: AdInputData2,
    private val locale: String,
) {
    suspend fun run() {
        val nativeAdsList = this.viewModel.repository.getNativeAdsList(
            this.adUnit,
            this.inputData,
            this.inputData2,
            this.viewModel.modeFlag.get() ?: 0,
            this.locale
        )
        nativeAdsList.collect(AdsFlowCollector(this.viewModel))
    }
}
