/*
 * Reports whether exact alarms may be scheduled, assuming yes below Android 12.
 */
package com.zennoto.rentalcars.notification.extension

import android.app.AlarmManager
import android.os.Build

fun AlarmManager.hasExactAlarmPermission(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        canScheduleExactAlarms()
    } else {
        true
    }
}
