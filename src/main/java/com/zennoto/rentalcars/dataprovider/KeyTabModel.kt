package com.zennoto.rentalcars.dataprovider

/**
 * One sort tab: label shown, positions into the car list, and the sortmap key.
 */
data class KeyTabModel(
    val label: String?,
    val positions: List<Int>,
    val key: String?,
)
