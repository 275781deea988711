// Stand-in for the OneSignal 4.x subscription change (not served by any registry): the state
// before and after.
package com.onesignal;

public final class OSSubscriptionStateChanges {
    private final OSSubscriptionState from;
    private final OSSubscriptionState to;

    OSSubscriptionStateChanges(OSSubscriptionState from, OSSubscriptionState to) {
        this.from = from;
        this.to = to;
    }

    public OSSubscriptionState getFrom() {
        return from;
    }

    public OSSubscriptionState getTo() {
        return to;
    }
}
