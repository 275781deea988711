/*
 * Searches destinations for one query, using the stored language and the stored region's country
 * code or "us", and hands every emitted result to a FlightSearchResultCollector on the same view
 * model.
 */
package app.flight.destination

suspend fun FlightDestinationSearchCoroutine(
    viewModel: FlightLocViewModel,
    query: String
) = viewModel.run {
    val arrival = arrivals.value
    val departure = departures.value
    val results = (preferences as app.store.SharedPrefsStore).run { repository.getFlightDestinations(getLanguage(), query, getRegion()?.countryCode ?: "us") }
    results.collect(FlightSearchResultCollector(this))
}
