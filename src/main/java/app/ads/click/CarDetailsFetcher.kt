package app.ads.click

/**
 * Return coordinates are stored and passed longitude first; keeping the argument order matters,
 * since all are Strings.
 */
class CarDetailsFetcher(
    val viewModel: ProviderViewModel,
    val pickupLocationLatitude: String,
    val pickupLocationLongitude: String,
    val returnLocationLongitude: String,
    val returnLocationLatitude: String,
    val userSessionId: String,
) {

    /**
     * Suspends until the details flow completes.
     */
    suspend fun fetch() {
        viewModel.repository.getCarDetails(
            pickupLocationLatitude,
            pickupLocationLongitude,
            returnLocationLongitude,
            returnLocationLatitude,
            userSessionId,
        ).collect(
            CarDetailsResultCollector(viewModel)
        )
    }
}
