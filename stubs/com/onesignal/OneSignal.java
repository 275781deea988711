// Stand-in for the OneSignal push SDK, 4.x calls (not served by any registry): a plain stand-in
// with no push service behind it. It keeps the context, app id, handlers, observers and tags it
// is given; the device never registers, so the device state has no user id and is not subscribed,
// no notification is ever opened and no subscription change is ever reported.
package com.onesignal;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OneSignal {

    public enum LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    private static Context context;
    private static String appId;
    private static LOG_LEVEL logLevel = LOG_LEVEL.WARN;
    private static LOG_LEVEL visualLogLevel = LOG_LEVEL.NONE;
    private static OSNotificationOpenedHandler openedHandler;
    private static final List<OSSubscriptionObserver> subscriptionObservers = new ArrayList<>();
    private static final Map<String, String> tags = new HashMap<>();

    private OneSignal() {
    }

    public static synchronized void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {
        logLevel = logCatLevel;
        visualLogLevel = visualLevel;
    }

    public static synchronized void initWithContext(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static synchronized void setAppId(String id) {
        appId = id;
    }

    public static synchronized void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        openedHandler = handler;
    }

    public static synchronized void addSubscriptionObserver(OSSubscriptionObserver observer) {
        subscriptionObservers.add(observer);
    }

    /** Null until both the context and the app id are given, as before initialization. */
    public static synchronized OSDeviceState getDeviceState() {
        if (context == null || appId == null) {
            return null;
        }
        return new OSDeviceState(null);
    }

    /** A null or empty value deletes the tag. */
    public static synchronized void sendTag(String key, String value) {
        if (value == null || value.isEmpty()) {
            tags.remove(key);
        } else {
            tags.put(key, value);
        }
    }
}
