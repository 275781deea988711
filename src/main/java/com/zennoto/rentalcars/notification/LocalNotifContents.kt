/*
 * Builds the fixed list of twelve local notification contents as title and message integer pairs.
 * They are grouped by ContentType in the order four GENERAL, four LOCATION_SPECIFIC and four
 * DATE_SPECIFIC, so a caller filtering by contentType gets four entries for each type. Every call
 * makes a new mutable list.
 */
package com.zennoto.rentalcars.notification

import android.content.Context
import com.zennoto.rentalcars.dataprovider.NotifContent

fun Context.localNotifContents(): MutableList<NotifContent>
{

    // Groups are contiguous, so indexes 0, 4 and 8 hold the first general, location and date
    // entries, and indexes 3, 7 and 11 the last.
    val list = mutableListOf(
        NotifContent(
            title1 = 2131952030,
            message1 = 2131952026,
            contentType = ContentType.GENERAL,
        ),

        NotifContent(
            title1 = 2131952031,
            message1 = 2131952027,
            contentType = ContentType.GENERAL,
        ),
        NotifContent(
            title1 = 2131952032,
            message1 = 2131952028,
            contentType = ContentType.GENERAL,
        ),
        NotifContent(
            title1 = 2131952033,
            message1 = 2131952029,
            contentType = ContentType.GENERAL,
        ),


        NotifContent(
            title1 = 2131952038,
            message1 = 2131952034,
            contentType = ContentType.LOCATION_SPECIFIC,

        ),

        NotifContent(
            title1 = 2131952039,
            message1 = 2131952035,
            contentType = ContentType.LOCATION_SPECIFIC,

        ),
        NotifContent(
            title1 = 2131952040,
            message1 = 2131952036,
            contentType = ContentType.LOCATION_SPECIFIC,

        ),
        NotifContent(
            title1 = 2131952041,
            message1 = 2131952037,
            contentType = ContentType.LOCATION_SPECIFIC,

        ),
        NotifContent(
            title1 = 2131952022,
            message1 = 2131952018,
            contentType = ContentType.DATE_SPECIFIC,

        ),
        NotifContent(
            title1 = 2131952023,
            message1 = 2131952019,
            contentType = ContentType.DATE_SPECIFIC,

        ),

        NotifContent(
            title1 = 2131952024,
            message1 = 2131952020,
            contentType = ContentType.DATE_SPECIFIC,

        ),
        NotifContent(
            title1 = 2131952025,
            message1 = 2131952021,
            contentType = ContentType.DATE_SPECIFIC,

        ),

        )
    return list
}
