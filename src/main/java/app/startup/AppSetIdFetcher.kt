package app.startup

import app.store.SharedPrefsStore
import com.zennoto.rentalcars.online.CarRentalBase
import logging.AppLogger

/**
 * Fetches the App Set ID and its scope and stores the ID in preferences.
 * Failures are logged.
 */
suspend fun CarRentalBase.fetchAndStoreAppSetId() {
    // A preferences object that isn't a SharedPrefsStore throws on the cast below and is only
    // logged.
    try {
        // A null result returns quietly: nothing is logged or stored.
        val info = fetchAppSetId() ?: return
        val appSetId = info.id
        AppLogger.tag("AppSetID")
        AppLogger.d("App Set ID: $appSetId, Scope: ${info.scope}")

        (this.preferences as SharedPrefsStore).prefs.edit()
            .putString("app_set_id", appSetId)
            .apply()
    } catch (e: Exception) {
        AppLogger.e("Failed to get App Set ID: ${e.message}")
    }
}
