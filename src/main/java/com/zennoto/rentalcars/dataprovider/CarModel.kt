/*
 * Holds one car result: its price, providers, agency pick-up and drop-off places, car facts and
 * filter indices. Every field is nullable. Every class here is Serializable, so a car and its
 * nested parts can be passed as one Serializable extra.
 */
package com.zennoto.rentalcars.dataprovider

import java.io.Serializable

/**
 * One car of the results (carset). filter holds, per filter group, indices into the matching
 * FilterModel lists.
 */
data class CarModel(
    val id: String?,
    val totalPrice: Double?,
    val numProviders: String?,
    val cheapestProviderName: String?,
    val currencyCode: String?,
    val shareURL: String?,
    val providers: List<ProviderModel>?,
    val agency: Agency?,
    val car: Car?,
    val filter: Filter?,
) : Serializable {
    /**
     * providerCode is the key into CarListResponse.agencyLogos for this agency's logos.
     */
    data class Agency(
        val providerCode: String?,
        val pickupLocation: CarLocation?,
        val dropoffLocation: CarLocation?,
    ) : Serializable

    /**
     * locType is "in_terminal", "non_airport", ...
     */
    data class CarLocation(
        val locType: String?,
        val airportCode: String?,
        val locationName: String?,
        val lat: Double?,
        val lon: Double?,
    ) : Serializable

    /**
     * thumb is a path under fullDomainName or a full URL.
     */
    data class Car(
        val thumb: String?,
        val carclass: String?,
        val features: List<String>?,
        val passengers: String?,
        val bags: String?,
        val brand: String?,
        val showSpecialClassMessage: Boolean?,
    ) : Serializable

    /**
     * passengers and bags are single counts, while each list holds indices. For example, carClass
     * [2] points at the third entry of FilterModel.carClass.
     */
    data class Filter(
        val passengers: Int?,
        val bags: Int?,
        val carClass: List<Int>?,
        val policies: List<Int>?,
        val agency: List<Int>?,
        val options: List<Int>?,
        val sites: List<Int>?,
        val pickUpAirportLocation: List<Int>?,
        val pickUpNonAirportLocation: List<Int>?,
    ) : Serializable
}
