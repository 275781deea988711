// Stand-in for the OneSignal 4.x subscription state (not served by any registry).
package com.onesignal;

public final class OSSubscriptionState {
    private final boolean subscribed;

    OSSubscriptionState(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public boolean isSubscribed() {
        return subscribed;
    }
}
