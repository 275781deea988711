/*
 * Counts travellers per age group plus a class, defaulting to one economy adult.
 */
package com.zennoto.rentalcars.dataprovider

import java.io.Serializable

data class Traveller(
    var adult: Int = 1,
    var children: Int = 0,
    var infants: Int = 0,
    var classType: ClassEnum = ClassEnum.ECONOMY
) : Serializable {
    fun getTotal() = adult + children + infants
}
