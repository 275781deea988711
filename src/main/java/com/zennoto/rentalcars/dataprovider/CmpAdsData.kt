/*
 * Same shape as AdsResponse: a nullable list of AdsData.
 */
package com.zennoto.rentalcars.dataprovider

data class CmpAdsData(
    val inlineItems: List<AdsData>?,
)
