/*
 * Wraps a list of inline ads; the list itself may be null.
 */
package com.zennoto.rentalcars.dataprovider

data class AdsResponse(
    val inlineItems: List<AdsData>?,
)
