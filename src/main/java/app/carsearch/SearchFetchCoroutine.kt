package app.carsearch

class SearchFetchCoroutine(
    val viewModel: SearchViewModel,
    val searchId: String,
    val startDate: String,
    val endDate: String,
    val location: String
) {
    /**
     * Every emission of the search flow goes to one collector bound to this searchId, which its
     * retries reuse.
     */
    suspend fun fetch() {
        viewModel.repository.getCarSearchList(
            searchId,
            startDate,
            true,
            true,
            true,
            true,
            30,
            endDate,
            location
        )
            .collect(SearchResultCollector(viewModel, searchId))
    }
}
