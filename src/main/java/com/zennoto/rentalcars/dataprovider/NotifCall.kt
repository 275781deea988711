package com.zennoto.rentalcars.dataprovider

/**
 * A scheduled notification of the day: isCalled once scheduled, isShown once posted.
 */
data class NotifCall(
    val isCalled: Boolean = false,
    val data: NotificationData? = null,
    var isShown: Boolean = false,
)
