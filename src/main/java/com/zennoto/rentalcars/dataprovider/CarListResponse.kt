package com.zennoto.rentalcars.dataprovider

/**
 * One poll of car/search/results. The search is done when completed and showcount reaches
 * resultcount. sortmap maps a sort key to positions in carset; agencyLogos maps a provider code
 * to its logo URLs.
 */
data class CarListResponse(
    val error: Boolean?,
    val errorDetails: ErrorDetails?,
    val searchid: String?,
    val shareURL: String?,
    val completed: Boolean?,
    val showcount: Int?,
    val resultcount: Int?,
    val sortmap: Map<String, List<Int>>?,
    val carset: List<CarModel>?,
    val agencyLogos: Map<String, Any?>?,
    val filterData: FilterModel?,
)
