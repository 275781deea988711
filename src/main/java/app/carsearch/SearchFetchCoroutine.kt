/*
 * Requests the car search list for one search and session from the view model's repository and
 * hands each emitted result to a SearchResultCollector for the same search id.
 */
package app.carsearch

class SearchFetchCoroutine(
    val viewModel: SearchViewModel,
    val searchId: String,
    val sessionId: String,
    val currency: String,
    val countryCode: String
) {
    suspend fun fetch() {
        viewModel.repository.getCarSearchList(
            searchId,
            sessionId,
            true,
            true,
            true,
            true,
            30,
            currency,
            countryCode
        )
            .collect(SearchResultCollector(viewModel, searchId))
    }
}
