// Stand-in for the OneSignal 4.x device state (not served by any registry): the push user id,
// null while the device is not registered.
package com.onesignal;

public final class OSDeviceState {
    private final String userId;

    OSDeviceState(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
