/*
 * Requests native ads for the session, using the two ad inputs, the view model's `dropoffType` and
 * the country code. Each result is handed to an `AdsCollector`, which publishes and saves the ads.
 */
package app.carsearch

import com.zennoto.rentalcars.dataprovider.AdInputData
import com.zennoto.rentalcars.dataprovider.AdInputData2

class NativeAdsFetch(
    private val viewModel: SearchViewModel,
    private val sessionId: String,
    private val adRequest: AdInputData,
    private val adOptions: AdInputData2,
    private val countryCode: String
) {
    suspend operator fun invoke() {
        viewModel.repository.getNativeAdsList(sessionId, adRequest, adOptions, viewModel.dropoffType, countryCode)
            .collect(AdsCollector(viewModel))
    }
}
