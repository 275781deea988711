package app.startup

import com.zennoto.rentalcars.online.CarRentalBase
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeout
import logging.AppLogger

/**
 * Initializes the third-party SDKs, giving up after 30 seconds. Failures are logged.
 */
suspend fun initializeSdks(app: CarRentalBase) {
    try {
        // Timing out throws TimeoutCancellationException, an Exception, so the catch logs it
        // instead of propagating.
        withTimeout(30_000) {
            CarRentalStartup(app)
        }
    } catch (e: Exception) {
        // A cancellation of the caller's own scope is rethrown; a timeout or other failure is logged.
        currentCoroutineContext().ensureActive()
        AppLogger.e("Failed to initialize third-party SDKs: ${e.message}")
    }
}
