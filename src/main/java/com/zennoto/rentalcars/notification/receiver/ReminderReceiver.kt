/*
 * Receives reminder broadcasts, marks the matching stored notification record as shown, then
 * displays the notification. Only intents carrying the reminder action are handled. The type in
 * their serialized payload chooses between the normal path and the ad path, and each path has its
 * own preferences record and display method.
 */
package com.zennoto.rentalcars.notification.receiver

import app.store.Preferences

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.zennoto.rentalcars.dataprovider.NotificationData
import com.zennoto.rentalcars.dataprovider.NotificationType
import com.zennoto.rentalcars.notification.ReminderNotification

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BroadcastReceiver::class)
class ReminderReceiver : Hilt_ReminderReceiver() {

    companion object {
        /**
         * Senders must set this action for the receiver to act; intents with any other action are
         * ignored.
         */
        const val ACTION_REMINDER_NOTIFICATION = "M4CAR.alarmmanager.ACTION_REMINDER_NOTIFICATION"
        const val KEY_MESSAGE = "ReminderReceiver_KeyData"
    }

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var notification: ReminderNotification

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        intent?.let {
            if (it.action == ACTION_REMINDER_NOTIFICATION) {
                val notificationData = it.getSerializableExtra(KEY_MESSAGE) as NotificationData
                if (notificationData.type == NotificationType.NORMAL ) {
                    val call = preferences.getCallLocalNotif()
                    // The record is read, flagged and written back before display; when none is
                    // stored, the null is passed to the save call unchanged and the notification
                    // is still shown.
                    call?.isShown = true
                    preferences.saveCallLocalNotif(call)
                    notification.showNormalNotif(notificationData)
                } else {
                    val call = preferences.getCallAdsNotif()
                    call?.isShown = true
                    preferences.saveCallAdsNotif(call)
                    notification.showAdNotif(notificationData)
                }

            }
        }
    }

}
