/*
 * Two nullable texts: a currency and its abbreviation.
 */
package com.zennoto.rentalcars.dataprovider

data class CurrencyModel(
    val currency: String?,
    val abbreviation: String?,
)
