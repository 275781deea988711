package com.zennoto.rentalcars.dataprovider

import java.io.Serializable

/**
 * An airport or city from the flight autocomplete.
 */
data class FlightLocModel(
    val id: String?,
    val name: String?,
    val locationname: String?,
    val ap: String?,
    val apicode: String?,
) : Serializable
