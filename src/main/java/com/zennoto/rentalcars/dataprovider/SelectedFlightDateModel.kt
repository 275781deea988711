/*
 * Holds an optional start and end date, either of which may be null.
 */
package com.zennoto.rentalcars.dataprovider

import java.io.Serializable
import java.time.LocalDate

data class SelectedFlightDateModel(
    val start: LocalDate?,
    val end: LocalDate?,
) : Serializable
