/*
 * Runs one car-search poll: it requests the list for `searchId` and `sessionId` at the given
 * offset, currency and country. Each emitted result goes to a `CarSearchCollector` bound to the
 * same `searchId`.
 */
package app.carsearch

class CarSearchFetch(
    private val viewModel: SearchViewModel,
    private val searchId: String,
    private val sessionId: String,
    private val offset: Int,
    private val currency: String,
    private val countryCode: String
) {
    suspend operator fun invoke() {
        viewModel.repository.getCarSearchList(
            searchId, sessionId, true,
            true,
            true,
            true,
            offset, currency, countryCode
        ).collect(CarSearchCollector(viewModel, searchId))
    }
}
