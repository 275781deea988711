package com.zennoto.rentalcars.dataprovider

import java.io.Serializable

/**
 * Hotel rooms and guests; GuestModel() is one room for two adults.
 */
data class GuestModel(
    val rooms: Int = 1,
    val adults: Int = 2,
    val children: Int = 0,
) : Serializable {
    val totalGuest: Int get() = adults + children
}
