package com.zennoto.rentalcars.dataprovider

/**
 * Reply of car/search/details; the error flag is named err here. providerDisplays are groups of
 * rows, group 0 first.
 */
data class CarDetailModel(
    val err: Boolean?,
    val errorDetails: ErrorDetails?,
    val providers: MutableList<ProviderModel>?,
    val providerDisplays: MutableList<MutableList<ProviderDisplayModel>>?,
)
