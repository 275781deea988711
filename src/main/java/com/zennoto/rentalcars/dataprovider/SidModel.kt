/*
 * Holds a sid with its creation time, both null by default.
 */
package com.zennoto.rentalcars.dataprovider

data class SidModel(
    val sid: String? = null,
    val sidCreatedTime: Long? = null,
)
