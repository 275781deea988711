package app.carsearch

class CarSearchInitialiseFetch(
    private val viewModel: SearchViewModel,
    private val location: String,
    private val searchType: Int,
    private val startDate: String,
    private val endDate: String,
    private val age: Int,
    private val startTime: String,
    private val endTime: String,
    private val countryId: String,
    private val startLocation: String,
    private val endLocation: String
) {
    /**
     * Arguments must follow getCarSearchInitialise's parameter order. Several are Strings, so a
     * swap still compiles.
     */
    suspend operator fun invoke() {
        viewModel.repository.getCarSearchInitialise(
            location, searchType,
            startDate, endDate, age, startTime, endTime, countryId, startLocation, endLocation
        ).collect(CarSearchInitialiseCollector(viewModel))
    }
}
