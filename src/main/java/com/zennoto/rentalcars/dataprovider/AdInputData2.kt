package com.zennoto.rentalcars.dataprovider

/**
 * Body of ads/car/list when the car is returned where it was picked up: no drop-off side.
 */
data class AdInputData2(
    val startDate: String?,
    val endDate: String?,
    val pickupLocation: AdLoc?,
    val pickupTime: Int?,
)
