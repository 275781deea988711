// Stand-in for the OneSignal 4.x opened-notification result (not served by any registry): the
// stand-in opens no notifications, and the code reads nothing from it.
package com.onesignal;

public final class OSNotificationOpenedResult {
    OSNotificationOpenedResult() {
    }
}
