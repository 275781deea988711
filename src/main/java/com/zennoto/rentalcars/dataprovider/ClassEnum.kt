/*
 * Pairs each cabin class's label resource with its classID. Declaration order sets the ordinals
 * and the values() order, so moving an entry reorders the list.
 */
package com.zennoto.rentalcars.dataprovider

import com.zennoto.rentalcars.R

/**
 * Cabin classes, in the order the passenger screen lists them; classID is the flight link's segment.
 */
enum class ClassEnum(val titleRes: Int, val classID: String) {
    ECONOMY(R.string.class_economy, "economy"),
    PREMIUM(R.string.class_premium, "premium"),
    BUSINESS(R.string.class_business, "business"),
    FIRST(R.string.class_first, "first"),
}
