package app.flight.destination

suspend fun FlightDestinationSearchCoroutine(
    viewModel: FlightLocViewModel,
    query: String
) = viewModel.run {
    // Both lazies cache the codes on first read, so later searches reuse them even if the saved
    // flight changes.
    val arrival = arrivals.value
    val departure = departures.value
    val results = repository.getFlightDestinations(arrival, query, departure)
    results.collect(FlightSearchResultCollector(this))
}
