package com.zennoto.rentalcars.dataprovider

/**
 * Body of ads/car/list. Dates are yyyy-MM-dd, times are hours of the day (0-23).
 */
data class AdInputData(
    val startDate: String?,
    val endDate: String?,
    val pickupLocation: AdLoc?,
    val dropoffLocation: AdLoc?,
    val pickupTime: Int?,
    val dropoffTime: Int?,
)
