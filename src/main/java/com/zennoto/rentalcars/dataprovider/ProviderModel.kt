package com.zennoto.rentalcars.dataprovider

import java.io.Serializable

/**
 * A booking site of a car; url is handed to the booking redirect, logoUrl (a path on the region's
 * site) is shown for a deal row that shows its provider by logo.
 */
data class ProviderModel(
    val name: String?,
    val url: String?,
    val logoUrl: String? = null,
) : Serializable
