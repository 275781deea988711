package com.zennoto.rentalcars.dataprovider

/**
 * deviceIdType names the source: "gps_adid", "cst_id" or "uuid".
 */
data class DeviceIdData(
    val deviceId: String?,
    val deviceIdType: String?,
)
