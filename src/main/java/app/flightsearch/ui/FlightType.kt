/*
 * Lists the kinds of flight-search click, and TripTypeMapping gives each kind a branch number for
 * the handlers' when statements.
 */
package app.flightsearch.ui

/**
 * What a flight-search click is about: the trip type tabs, the fields of a leg, and the actions.
 * ActionHandler branches on the ordinals (3, 4 location, 5 dates, 9 clear), and the flight link
 * on 0 (both dates), 1 (start only), 2 (multi-city), so the order stays.
 */
enum class FlightType {
    ROUND_TRIP,
    ONE_WAY,
    MULTI_CITY,
    DEPARTURE,
    ARRIVAL,
    DATES,
    TRAVELLERS,
    ADD_FLIGHT,
    SEARCH,
    CLEAR_FLIGHT
}

/** The trip-type name of the files that pick a tab; one enum with [FlightType]. */
typealias TripType = FlightType

/** The branch number each handler's `when` gives a [FlightType], looked up by ordinal. */
object TripTypeMapping {
    /**
     * Each entry gets its 1-based place in this list, so DEPARTURE is 1, CLEAR_FLIGHT is 4 and
     * MULTI_CITY is 10, and switchMap[ROUND_TRIP.ordinal] is 9. A constant left out of the list
     * would get 0.
     */
    val switchMap = FlightType.entries.map {
        listOf(FlightType.DEPARTURE, FlightType.ARRIVAL, FlightType.DATES, FlightType.CLEAR_FLIGHT,
            FlightType.TRAVELLERS, FlightType.ADD_FLIGHT, FlightType.SEARCH, FlightType.ONE_WAY,
            FlightType.ROUND_TRIP, FlightType.MULTI_CITY).indexOf(it) + 1
    }
}
