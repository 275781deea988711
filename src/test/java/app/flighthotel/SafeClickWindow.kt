package app.flighthotel

import org.robolectric.Shadows.shadowOf

/**
 * SafeClickListener drops taps less than 1 s after clock 0; Robolectric's clock starts at 100 ms
 * (a device's at its uptime), so the clock is moved on before the first tap.
 */
internal fun pastSafeClickWindow() =
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
