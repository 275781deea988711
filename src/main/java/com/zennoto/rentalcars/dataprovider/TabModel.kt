/*
 * Describes one tab, and every field, including the selection flag, is nullable.
 */
package com.zennoto.rentalcars.dataprovider

data class TabModel(
    val type: String?,
    val id: String?,
    val title: String?,
    val subtitle: String?,
    val providerDisplaysIndex: Int?,
    val selected: Boolean?
)
