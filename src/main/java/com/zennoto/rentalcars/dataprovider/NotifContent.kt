/*
 * A plain class rather than a data class, so two equal contents do not compare equal and there is
 * no copy or toString of the fields.
 */
package com.zennoto.rentalcars.dataprovider

import com.zennoto.rentalcars.notification.ContentType

/**
 * A local notification's title and message string ids; built as (title1, message1, contentType)
 * and read as title, message and type.
 */
class NotifContent(
    title1: Int,
    message1: Int,
    contentType: ContentType?,
) {
    val title = title1
    val message = message1
    val type = contentType
}
