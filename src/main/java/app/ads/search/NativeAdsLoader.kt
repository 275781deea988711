/*
 * Requests the native ads list for one screen with the given inputs and country, passing the view
 * model's current tab (0 when unset), and sends every result to an AdsFlowCollector on the same
 * view model.
 */
package app.ads.search

import com.zennoto.rentalcars.dataprovider.AdInputData
import com.zennoto.rentalcars.dataprovider.AdInputData2

class NativeAdsLoader(
    private val viewModel: MainViewModel,
    private val screenName: String,
    private val adInputData: AdInputData,
    private val adInputData2: AdInputData2,
    private val countryCode: String
) {
    suspend fun load() {
        viewModel.repository.getNativeAdsList(
            sid = screenName,
            inputData = adInputData,
            inputData2 = adInputData2,
            tabpos = viewModel.sameDropOff.get() ?: 0,
            countryCode = countryCode
        ).collect(AdsFlowCollector(viewModel))
    }
}
