/*
 * Holds either a searchid or, with error set, the errorDetails explaining why.
 */
package com.zennoto.rentalcars.dataprovider

data class CarSearchInitialiseReponse(
    val error: Boolean?,
    val searchid: String?,
    val errorDetails: ErrorDetails?,
)
