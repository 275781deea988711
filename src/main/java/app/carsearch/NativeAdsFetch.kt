package app.carsearch

import com.zennoto.rentalcars.dataprovider.AdInputData
import com.zennoto.rentalcars.dataprovider.AdInputData2

class NativeAdsFetch(
    private val viewModel: SearchViewModel,
    private val offset: String,
    private val adRequest: AdInputData,
    private val adOptions: AdInputData2,
    private val template: String
) {
    /**
     * dropoffType is read from the view model at call time, not fixed at construction. Results go
     * through AdsCollector.
     */
    suspend operator fun invoke() {
        viewModel.repository.getNativeAdsList(offset, adRequest, adOptions, viewModel.dropoffType, template)
            .collect(AdsCollector(viewModel))
    }
}
