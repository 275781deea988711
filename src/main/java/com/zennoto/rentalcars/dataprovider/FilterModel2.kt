package com.zennoto.rentalcars.dataprovider

import java.io.Serializable

/**
 * The filter groups of a car search (filterData). selectedVal and selectedValMax are indices into
 * values.
 */
data class FilterModel2(
    val carClass: List<OptionModel>?,
    val policies: List<OptionModel>?,
    val agency: List<OptionModel>?,
    val features: List<OptionModel>?,
    val sites: List<OptionModel>?,
    val pickUpAirportLocation: List<OptionModel>?,
    val pickUpNonAirportLocation: List<OptionModel>?,
    val prices: Prices?,
    val passengers: Counts?,
    val bags: Counts?,
) : Serializable {
    data class Prices(
        val values: List<Int>?,
        var selectedVal: Int?,
        var selectedValMax: Int?,
        val formattedValues: List<String>?,
        val formattedAveragePrice: String?,
    ) : Serializable

    data class Counts(
        val values: List<Int>?,
        var selectedVal: Int?,
        val minSelected: Int?,
    ) : Serializable
}
