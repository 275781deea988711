package com.zennoto.rentalcars.dataprovider

/**
 * A country of kayak_countries.json. fullDomainName prefixes logos, images, impressions, shares
 * and deep links.
 */
data class RegionModel(
    val countryCode: String? = null,
    val countryName: String? = null,
    var currencyCode: String? = null,
    val currency: String? = null,
    var supportedLanguages: List<String>? = null,
    val fullDomainName: String? = null,
    var adsAvailability: Boolean? = null,
    var userCountryCode: String? = null,
)
