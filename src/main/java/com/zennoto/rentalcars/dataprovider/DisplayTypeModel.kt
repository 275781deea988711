/*
 * Serializable because DestinationModel, which is Serializable, holds one.
 */
package com.zennoto.rentalcars.dataprovider

import java.io.Serializable

data class DisplayTypeModel(
    val type: String?,
) : Serializable
