package com.zennoto.rentalcars.dataprovider

/**
 * Body of the compare-ads request (ApiService.getCompareAdsList); same fields as AdInputData.
 */
data class CmpAdInputData(
    val startDate: String?,
    val endDate: String?,
    val pickupLocation: AdLoc?,
    val dropoffLocation: AdLoc?,
    val pickupTime: Int?,
    val dropoffTime: Int?,
)
