/*
 * Holds one offer entry: an integer icon and a name that may be null.
 */
package com.zennoto.rentalcars.dataprovider

data class OfferItem(
    val icon: Int,
    val name: String?,
)
