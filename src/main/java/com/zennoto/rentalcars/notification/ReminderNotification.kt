/*
 * Posts reminder notifications on one high-importance channel: a deal reminder that opens
 * SearchMainActivity4 and an ad reminder that opens ShowAdActivity, both carrying the
 * NotificationData. On Android 8 and later createChannel must have run before either show method,
 * since the builder only names CHANNEL_ID. Each show method does nothing without notification
 * permission, decides whether to sound by checking if its fallback id is already showing, and
 * posts under the data's id or that fallback. Exceptions are printed and swallowed.
 */
package com.zennoto.rentalcars.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.NotificationData
import com.zennoto.rentalcars.notification.extension.hasNotificationPermission
import com.zennoto.rentalcars.ui.ad.ShowAdActivity
import com.zennoto.rentalcars.ui.searchmain.SearchMainActivity4
import logging.AppLogger

class ReminderNotification(
    private val context: Context,
    private val manager: NotificationManager,
) {
    companion object {
        /**
         * Both show methods post on this one channel, so the user's settings for it govern deal
         * and ad reminders alike.
         */
        const val CHANNEL_ID = "M4CAR.alarmmanager_REMINDER_NOTIFICATION"
    }

    fun createChannel() {
        // Creating a channel that already exists only updates its name and description, so
        // repeated calls do not add channels.
        val channel = NotificationChannel(
            CHANNEL_ID,
            context.getString(R.string.reminder_title_ch),
            NotificationManager.IMPORTANCE_HIGH).apply {
            description = context.getString(R.string.reminder_msg_ch)
        }
        manager.createNotificationChannel(channel)
    }

    fun showNormalNotif(data: NotificationData) {

        try{
            if (manager.hasNotificationPermission()) {
                val intent =
                    Intent(
                        context,
                        SearchMainActivity4::class.java
                    ).apply {
                        // The activity receives the tab position under tabpos and the whole data
                        // object under notificationData, and the FROM_NOTIF action marks this
                        // launch.
                        putExtra("tabpos", data.tabPos)
                        putExtra("notificationData", data)
                        action = "FROM_NOTIF"
                        // CLEAR_TASK with NEW_TASK drops any activities already in the task, so
                        // the notification opens on a fresh SearchMainActivity4.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }

                // 102 is both the fallback id for posting and the id the scan below compares
                // against.
                val notifId = 102
                // A notification already showing with this id is updated silently
                var isAlreadyShowing = false
                val activeNotifications = manager.activeNotifications
                for (notification in activeNotifications) {
                    if (notification.id == notifId) {
                        isAlreadyShowing= true
                        break
                    }
                }
                AppLogger.log("Active deal Notification==${isAlreadyShowing}")
                val   notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID).apply {
                    setSmallIcon(2131231116)
                    // Only the title is set as content; the message goes to the big text style
                    // below, which shows it in the expanded view.
                    setContentTitle(data.title)
                    setDefaults(NotificationCompat.DEFAULT_ALL)
                    // The notification's id is the request code, so a newer notification with
                    // another id does not replace this one's extras under FLAG_UPDATE_CURRENT.
                    setContentIntent(
                        PendingIntent.getActivity(
                            context,
                            data.id ?: notifId,
                            intent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    )
                    setAutoCancel(true)
                    setPriority(NotificationCompat.PRIORITY_MAX)
                    // Silent means no sound or vibration for this post even though DEFAULT_ALL was
                    // set.
                    setSilent(isAlreadyShowing)
                }
                val bigTextStyle = NotificationCompat.BigTextStyle(notificationBuilder).also {
                    it.bigText(data.message)
                }

                val notification = bigTextStyle.build()
                // With a null id, each new deal reminder replaces the previous one posted under
                // 102.
                manager.notify(data.id ?: notifId, notification)
            }
        } catch (e:Exception){
             e.printStackTrace()
        }

    }
    fun showAdNotif(data: NotificationData){
        try{
            if (manager.hasNotificationPermission()) {
                val intent =
                    Intent(
                        context,
                        ShowAdActivity::class.java
                    ).apply {
                        // ShowAdActivity receives the whole data object under the data extra, and
                        // no action is set.
                        putExtra("data",data)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                // 101 differs from the deal fallback 102, so a null-id ad and a null-id deal
                // reminder can both be showing.
                val  notifId = 101
                // A notification already showing with this id is updated silently
                var isAlreadyShowing = false
                val activeNotifications = manager.activeNotifications
                for (notification in activeNotifications) {
                    if (notification.id == notifId) {
                        isAlreadyShowing= true
                        break
                    }
                }
                AppLogger.log("Active ad Notification==${isAlreadyShowing}")
                val   notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID).apply {
                    setSmallIcon(2131231116)
                    setContentTitle(data.title)
                    setDefaults(NotificationCompat.DEFAULT_ALL)
                    // As in showNormalNotif, the notification's id is the request code, so each
                    // ad notification keeps its own extras.
                    setContentIntent(
                        PendingIntent.getActivity(
                            context,
                            data.id ?: notifId,
                            intent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    )
                    setAutoCancel(true)
                    setPriority(NotificationCompat.PRIORITY_MAX)
                    setSilent(isAlreadyShowing)
                }
                val bigTextStyle = NotificationCompat.BigTextStyle(notificationBuilder).also {
                    it.bigText(data.message)
                }

                val notification = bigTextStyle.build()
                // A deal and an ad reminder with the same data.id replace each other, since both
                // post under one id space on this manager.
                manager.notify(data.id ?: notifId, notification)
            }
        } catch (e:Exception){
            // Unlike ReminderAlarm, failures here go only to the stack trace and not to AppLogger.
            e.printStackTrace()
        }
    }
}
