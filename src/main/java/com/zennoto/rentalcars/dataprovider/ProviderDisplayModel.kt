/*
 * Carries display settings: type, text, an optional list of TabModel tabs, two indexes and layout
 * flags; every property is nullable and read-only.
 */
package com.zennoto.rentalcars.dataprovider

data class ProviderDisplayModel(
    val type: String?,
    val text: String?,
    val tabs: List<TabModel>?,
    val providerIndex: Int?,
    val providerDisplaysIndex: Int?,
    val useLogo: Boolean?,
    val grouped: Boolean?,
    val bookButtonType: String?,
) {
    override fun toString(): String {
        // Lists every property as name=value; tabs prints through each TabModel's toString.
        return "ProviderDisplayModel(type=$type, text=$text, tabs=$tabs, providerIndex=$providerIndex, " +
                "providerDisplaysIndex=$providerDisplaysIndex, useLogo=$useLogo, grouped=$grouped, " +
                "bookButtonType=$bookButtonType)"
    }
}
