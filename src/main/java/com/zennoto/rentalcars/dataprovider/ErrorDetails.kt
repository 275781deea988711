package com.zennoto.rentalcars.dataprovider

/**
 * id 30 means the search session expired.
 */
data class ErrorDetails(
    val id: Int?,
)
