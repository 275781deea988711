/*
 * Wraps a time string whose toString returns only that string, leaving out isPrevious.
 */
package com.zennoto.rentalcars.dataprovider

data class TimeModel(
    val time: String,
    var isPrevious: Boolean = false
){
    override fun toString(): String{
        return this.time
    }
}
