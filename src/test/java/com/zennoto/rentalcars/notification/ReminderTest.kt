/*
 * Schedules two reminders through the app's reminderAlarm, fires every alarm Robolectric recorded
 * and checks the outcome in the stored records and the notification manager. Only the
 * local-notification record, id 7, may end up shown, while the ads record, id 9, stays unshown.
 * Notification 7's tap intent must carry the pick-up reminder's own data, even though the drop-off
 * reminder fired after it.
 */
package com.zennoto.rentalcars.notification

import android.app.AlarmManager
import android.app.NotificationManager
import android.os.Looper
import app.store.SharedPrefsStore
import com.zennoto.rentalcars.dataprovider.NotifCall
import com.zennoto.rentalcars.dataprovider.NotificationData
import com.zennoto.rentalcars.dataprovider.NotificationType
import com.zennoto.rentalcars.online.CarRentalBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** Reminders as the app schedules them: their alarms fire at the manifest's receiver, which shows them. */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {

    @Test
    fun eachFiredReminderIsShownWithItsOwnDataAndMarksOnlyItsOwnRecord() {
        val app = RuntimeEnvironment.getApplication() as CarRentalBase
        val prefs = app.preferences as SharedPrefsStore
        val pickUp = NotificationData(id = 7, title = "Your car", message = "Pick-up tomorrow", type = NotificationType.NORMAL)
        val dropOff = pickUp.copy(id = 8, message = "Drop-off tomorrow")
        prefs.saveCallLocalNotif(NotifCall(true, pickUp))
        prefs.saveCallAdsNotif(NotifCall(true, NotificationData(id = 9, type = NotificationType.AD)))
        // Exact alarms are allowed before anything is scheduled, so the schedule calls run with
        // that permission granted.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        listOf(pickUp, dropOff).forEach(app.reminderAlarm::schedule)
        // Sending each recorded PendingIntent delivers it as the alarm would, and the idle after
        // it lets the manifest's receiver handle every one.
        shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.forEach { it.operation!!.send() }
        shadowOf(Looper.getMainLooper()).idle()

        // Only record 7 was saved as a local notification, so firing reminder 8 must neither
        // replace it nor mark it.
        assertEquals(7 to true, prefs.getCallLocalNotif()!!.let { it.data!!.id to it.isShown })
        assertFalse(prefs.getCallAdsNotif()!!.isShown)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java))
        // a tap on the older reminder opens the results with its own data
        val tapped = shadowOf(shown.getNotification(7).contentIntent).savedIntent
        assertEquals("Pick-up tomorrow", (tapped.getSerializableExtra("notificationData") as NotificationData).message)
    }
}
