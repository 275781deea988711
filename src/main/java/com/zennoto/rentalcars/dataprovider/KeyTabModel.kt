package com.zennoto.rentalcars.dataprovider

/**
 * One sort tab: key is the label shown (the tab's binding shows keyTab.key), positions index the
 * car list, sortKey is the sortmap key.
 */
data class KeyTabModel(
    val key: String?,
    val positions: List<Int>,
    val sortKey: String?,
)
