package com.zennoto.rentalcars.dataprovider

import java.io.Serializable

/**
 * A booking site of a car; url is handed to the booking redirect.
 */
data class ProviderModel(
    val name: String?,
    val url: String?,
) : Serializable
