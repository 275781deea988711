// Stand-in for the OneSignal 4.x subscription observer (not served by any registry).
package com.onesignal;

public interface OSSubscriptionObserver {
    void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges);
}
