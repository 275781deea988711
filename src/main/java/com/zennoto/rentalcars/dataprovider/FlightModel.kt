package com.zennoto.rentalcars.dataprovider

import java.io.Serializable

/**
 * One flight leg: from departure to arrival on date.
 */
data class FlightModel(
    var departure: FlightLocModel?,
    var arrival: FlightLocModel?,
    val date: SelectedFlightDateModel?,
) : Serializable
