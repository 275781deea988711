/*
 * Holds a chosen date range and its times as unparsed, nullable strings.
 */
package com.zennoto.rentalcars.dataprovider

data class SelectedDateModel(
    val startDate: String?,
    val endDate: String?,
    val startTime: String?,
    val endTime: String?,
)
