/*
 * Schedules and cancels exact reminder alarms whose broadcast goes to ReminderReceiver carrying
 * the NotificationData as an extra. Both methods build the same PendingIntent from the receiver
 * class, action and the data's id, and that match is what lets cancel remove an alarm set by
 * schedule. Failures in either method are logged through AppLogger and not rethrown.
 */
package com.zennoto.rentalcars.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import com.zennoto.rentalcars.dataprovider.NotificationData
import com.zennoto.rentalcars.notification.extension.hasExactAlarmPermission
import com.zennoto.rentalcars.notification.receiver.ReminderReceiver
import logging.AppLogger

//Reminder support

class ReminderAlarm(
    private val context: Context,
    private val manager: AlarmManager) {

    fun cancel(notificationData: NotificationData){
        try {
            AppLogger.log("Notification scheduled-cancel: " + notificationData.id)
            AppLogger.log("Notification scheduled-cancel: " + notificationData.triggerTime)
            // Extras play no part in PendingIntent matching, so only the action, component and
            // request code must agree with schedule.
            val intent = Intent(context, ReminderReceiver::class.java).apply {
                action = "M4CAR.alarmmanager.ACTION_REMINDER_NOTIFICATION"
                putExtra("ReminderReceiver_KeyData", notificationData)
            }
            // A null id becomes request code 0, so all null-id alarms share one PendingIntent and
            // cancelling one cancels them all.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                notificationData.id ?: 0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
             )
            manager.cancel(pendingIntent)
        }catch (e:Exception){
            AppLogger.logError(e)
         }
    }

    fun schedule(notificationData: NotificationData) {
        try {
            // Without exact alarm permission no alarm is set; on Android 12 and later the user is
            // sent to the settings screen instead, and this call does not set the alarm
            // afterwards.
            if (manager.hasExactAlarmPermission()) {
                val intent = Intent(context, ReminderReceiver::class.java).apply {
                    action = "M4CAR.alarmmanager.ACTION_REMINDER_NOTIFICATION"
                    putExtra("ReminderReceiver_KeyData", notificationData)
                }
                // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the
                // same id, so rescheduling an id fires with the newest data.
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    notificationData.id ?: 0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

                // Epoch seconds become milliseconds, e.g. 1700000000 s gives 1700000000000 ms; a
                // null time gives 0, which is already past, so the alarm fires at once.
                manager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    notificationData.triggerTime?.let{it.toEpochSecond() * 1000}
                        ?: 0L ,
                    pendingIntent
                )

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val intent = Intent().apply {
                    action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            AppLogger.logError(e)
        }
    }
}
