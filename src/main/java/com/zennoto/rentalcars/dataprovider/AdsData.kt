package com.zennoto.rentalcars.dataprovider

import java.io.Serializable

/**
 * One inline ad of ads/car/list. logoUrl and impressionUrl are paths under the region's
 * fullDomainName; kind is the ad's sort key.
 */
data class AdsData(
    val kind: String?,
    val rank: Int?,
    val impressionUrl: String?,
    val logoUrl: String?,
    val cpcEstimate: String?,
    val bookingButtonText: String?,
    val site: String?,
    val deepLink: String?,
    val headline: String?,
    val description: String?,
) : Serializable
