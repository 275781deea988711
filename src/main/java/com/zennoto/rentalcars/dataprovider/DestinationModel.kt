package com.zennoto.rentalcars.dataprovider

import java.io.Serializable

/**
 * A hotel destination from search/location (service 50).
 */
data class DestinationModel(
    val displayname: String?,
    val displayType: DisplayTypeModel?,
    val entityKey: String?,
) : Serializable {
    /**
     * The entity key without its "type:" prefix, as the hotel search URL takes it.
     */
    fun getStrippedEntityKey(): String = entityKey?.substringAfter(':') ?: ""
}
