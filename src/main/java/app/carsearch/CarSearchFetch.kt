package app.carsearch

class CarSearchFetch(
    private val viewModel: SearchViewModel,
    private val searchId: String,
    private val sort: String,
    private val showcount: Int,
    private val filter: String,
    private val filterData: String
) {
    /**
     * Runs one car-search request with all four boolean flags true and routes every emission to
     * CarSearchCollector.
     */
    suspend operator fun invoke() {
        viewModel.repository.getCarSearchList(
            searchId, sort, true,
            true,
            true,
            true,
            showcount, filter, filterData
        ).collect(CarSearchCollector(viewModel, searchId))
    }
}
