/*
 * Mutable room and guest counts that are Serializable, with a derived guest total.
 */
package com.zennoto.rentalcars.dataprovider

import java.io.Serializable

/**
 * Hotel rooms and guests, set on the guests screen; GuestModel() is one room for two adults.
 */
data class GuestModel(
    var rooms: Int = 1,
    var adults: Int = 2,
    var children: Int = 0,
) : Serializable {
    /**
     * Computed on each read from adults plus children, with rooms left out. The defaults give 2,
     * and 1 room with 2 adults and 1 child gives 3.
     */
    val totalGuest: Int get() = adults + children
}
