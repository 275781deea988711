/*
 * Holds one selectable option with display text, price, vehicle details and flags, all nullable,
 * and implements Serializable so it can pass through Java serialization.
 */
package com.zennoto.rentalcars.dataprovider

import java.io.Serializable

data class OptionModel(
    val value: String?,
    val count: Int?,
    var selected: Boolean?,
    val price: String?,
    val priceDisplay: String?,
    val valueDisplay: String?,
    val disabled: Boolean?,
    val defaultValue: Boolean?,
    val bags: String?,
    val doors: String?,
    val passengers: String?,
    val thumbUrl: String?,
): Serializable {
    override fun toString(): String {
        // Prints every property as name=value.
        return "OptionModel(value=$value, count=$count, selected=$selected, " +
                "price=$price, priceDisplay=$priceDisplay, valueDisplay=$valueDisplay, " +
                "disabled=$disabled, defaultValue=$defaultValue, bags=$bags, doors=$doors, " +
                "passengers=$passengers, thumbUrl=$thumbUrl)"
    }
}
