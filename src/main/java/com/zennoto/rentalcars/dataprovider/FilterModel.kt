/*
 * Option lists per filter group, plus price and count ranges chosen by index.
 */
package com.zennoto.rentalcars.dataprovider

import java.io.Serializable

/**
 * The filter groups of a car search (filterData). selectedVal and selectedValMax are indices into
 * values.
 */
data class FilterModel(
    var carClass: List<OptionModel>?,
    var policies: List<OptionModel>?,
    var agency: List<OptionModel>?,
    var features: List<OptionModel>?,
    var sites: List<OptionModel>?,
    var pickUpAirportLocation: List<OptionModel>?,
    var pickUpNonAirportLocation: List<OptionModel>?,
    val prices: Prices?,
    val passengers: Counts?,
    val bags: Counts?,
) : Serializable {
    /**
     * With values [0, 50, 100, 200], a selectedVal of 1 and a selectedValMax of 3 pick the range
     * 50 to 200.
     */
    data class Prices(
        val values: List<Int>?,
        var selectedVal: Int?,
        var selectedValMax: Int?,
        val formattedValues: List<String>?,
        val formattedAveragePrice: String?,
    ) : Serializable

    /**
     * selectedVal is likewise an index into values. It is a var, while values and minSelected are
     * fixed.
     */
    data class Counts(
        val values: List<Int>?,
        var selectedVal: Int?,
        val minSelected: Int?,
    ) : Serializable
}
