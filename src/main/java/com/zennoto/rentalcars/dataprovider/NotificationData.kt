/*
 * Holds the text, target, timing and kind of one notification.
 */
package com.zennoto.rentalcars.dataprovider

import java.io.Serializable
import java.time.OffsetDateTime

/**
 * A notification to schedule. date is when it fires (read as triggerTime); ad is set for AD ones.
 */
data class NotificationData(
    val id: Int? = null,
    var title: String? = null,
    var message: String? = null,
    var redirectUrl: String? = null,
    val enableDiscard: Int? = null,
    val date: OffsetDateTime? = null,
    val timeInMillis: Long? = null,
    var ad: AdsData? = null,
    var type: NotificationType? = null,
    val tabPos: Int? = null,
) : Serializable {
    /**
     * Reads through to date on each access, so it is null whenever date is null. timeInMillis is a
     * separate field and is not derived from date.
     */
    val triggerTime: OffsetDateTime? get() = date
}
