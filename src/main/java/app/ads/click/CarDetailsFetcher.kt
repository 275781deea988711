package app.ads.click

/**
 * The arguments follow getCarDetails's parameter order; keeping the argument order matters,
 * since all are Strings.
 */
class CarDetailsFetcher(
    val viewModel: ProviderViewModel,
    val searchId: String,
    val sessionId: String,
    val resultId: String,
    val currency: String,
    val countryCode: String,
) {

    /**
     * Suspends until the details flow completes.
     */
    suspend fun fetch() {
        viewModel.repository.getCarDetails(
            searchId,
            sessionId,
            resultId,
            currency,
            countryCode,
        ).collect(
            CarDetailsResultCollector(viewModel)
        )
    }
}
