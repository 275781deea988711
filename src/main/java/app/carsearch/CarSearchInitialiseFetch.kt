/*
 * Starts a car search. It sends pickup and dropoff dates and hours, origin and destination ids and
 * location names, session and country to the repository's initialise call. A
 * `CarSearchInitialiseCollector` reacts to each result and schedules the later polling.
 */
package app.carsearch

class CarSearchInitialiseFetch(
    private val viewModel: SearchViewModel,
    private val dropoffDate: String,
    private val dropoffHour: Int,
    private val originCtid: String,
    private val pickupDate: String,
    private val pickupHour: Int,
    private val sessionId: String,
    private val countryCode: String,
    private val destinationCtid: String,
    private val originLocation: String,
    private val destinationLocation: String
) {
    suspend operator fun invoke() {
        viewModel.repository.getCarSearchInitialise(
            dropoffDate, dropoffHour,
            originCtid, pickupDate, pickupHour, sessionId, countryCode, destinationCtid, originLocation, destinationLocation
        ).collect(CarSearchInitialiseCollector(viewModel))
    }
}
