package com.zennoto.rentalcars.dataprovider

/**
 * Posted on the event bus when a car search has all its results.
 */
data class CompletedData(
    val completed: Boolean,
)
