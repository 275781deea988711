package com.zennoto.rentalcars.dataprovider

/**
 * id 30 means the search session expired; message is the server's reason, shown when it refuses a search.
 */
data class ErrorDetails(
    val id: Int?,
    val message: String? = null,
)
