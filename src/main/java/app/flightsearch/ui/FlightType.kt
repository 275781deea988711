package app.flightsearch.ui

/**
 * What a flight-search click is about: the trip type tabs, the fields of a leg, and the actions.
 * ActionHandler branches on the ordinals (3, 4 location, 5 dates, 9 clear), so the order stays.
 */
enum class FlightType {
    ONE_WAY,
    ROUND_TRIP,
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
