/*
 * Reports whether notifications are enabled, checking only on Android 13 and later and otherwise
 * assuming yes.
 */
package com.zennoto.rentalcars.notification.extension

import android.app.NotificationManager
import android.os.Build

fun NotificationManager.hasNotificationPermission(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        areNotificationsEnabled()
    } else {
        true
    }
}
