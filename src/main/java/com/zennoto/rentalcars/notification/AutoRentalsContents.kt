/*
 * Builds the fixed list of ten general notification contents, each pairing a numbered ad_top title
 * string resource with the message resource of the same number. Every call makes a new mutable
 * list, so a caller can shuffle, filter or remove entries without affecting later calls. All
 * entries share ContentType.GENERAL, so filtering by type yields either all ten or none.
 */
package com.zennoto.rentalcars.notification

import android.content.Context
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.NotifContent

fun Context.adsContents(): MutableList<NotifContent>
{

    // Entries run from 1 to 10 and each title number matches its message number, so position i
    // holds the pair numbered i+1; position 0 is title1 with msg1.
    val list = mutableListOf(
        NotifContent(
            title1 = R.string.ad_top_title1,
            message1 = R.string.ad_top_msg1,
            contentType = ContentType.GENERAL,
        ),

        NotifContent(
            title1 = R.string.ad_top_title2,
            message1 = R.string.ad_top_msg2,
            contentType = ContentType.GENERAL,
        ),
        NotifContent(
            title1 = R.string.ad_top_title3,
            message1 = R.string.ad_top_msg3,
            contentType = ContentType.GENERAL,
        ),
        NotifContent(
            title1 = R.string.ad_top_title4,
            message1 = R.string.ad_top_msg4,
            contentType = ContentType.GENERAL,
        ),
        NotifContent(
            title1 = R.string.ad_top_title5,
            message1 = R.string.ad_top_msg5,
            contentType = ContentType.GENERAL,
        ),

        NotifContent(
            title1 = R.string.ad_top_title6,
            message1 = R.string.ad_top_msg6,
            contentType = ContentType.GENERAL,
        ),
        NotifContent(
            title1 = R.string.ad_top_title7,
            message1 = R.string.ad_top_msg7,
            contentType = ContentType.GENERAL,
        ),
        NotifContent(
            title1 = R.string.ad_top_title8,
            message1 = R.string.ad_top_msg8,
            contentType = ContentType.GENERAL,
        ),
        NotifContent(
            title1 = R.string.ad_top_title9,
            message1 = R.string.ad_top_msg9,
            contentType = ContentType.GENERAL,
        ),
        NotifContent(
            title1 = R.string.ad_top_title10,
            message1 = R.string.ad_top_msg10,
            contentType = ContentType.GENERAL,
        ),
    )
    return list
}
