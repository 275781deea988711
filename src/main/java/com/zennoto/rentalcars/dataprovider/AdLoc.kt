package com.zennoto.rentalcars.dataprovider

/**
 * type is "airport" or "city"; id is the location's kayakId.
 */
data class AdLoc(
    val type: String?,
    val id: String?,
)
