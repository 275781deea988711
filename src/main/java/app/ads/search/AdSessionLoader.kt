/*
 * Decides whether a new ad session is needed before ads are fetched. When the notification label
 * is "normal", the expiry check is on and the saved sid is still fresh, it fetches ads directly.
 * Otherwise it requests a new session for the user id, or a fixed label, with the region's country
 * code, and passes the results to AdSessionCollector.
 */
package app.ads.search

import app.store.SharedPrefsStore
import app.ui.isPreferenceExpired
import logging.AppLogger

class AdSessionLoader(
    private val viewModel: MainViewModel
) {
    suspend fun load() {
        val sidModel = viewModel.preferences.getSessionIdAds()
        // With no saved sid the time is 0.
        val savedTime = sidModel?.sidCreatedTime ?: 0L

        if (viewModel.preferences.getNotifLabel() == "normal") {
            val expiryCheck = ((viewModel.preferences as SharedPrefsStore).prefs.getString(
                "session_id_time_expiry_check",
                "true"
            ) ?: "true") == "true"

            // A still valid session id is reused: only the ads are fetched
            if (expiryCheck && !isPreferenceExpired(savedTime, viewModel.preferences)) {
                val hasPopAds =
                    (viewModel.preferences as SharedPrefsStore).prefs.getString("HAS_POP_ADS", "true") ?: "true"
                if (hasPopAds == "true") {
                    MainViewModel.fetchAds(viewModel)
                }
                return
            }
        }

        // When getUserId returns -1, a fixed label is sent in place of the id.
        val sessionId = if (viewModel.preferences.getUserId() == -1) {
            "fallback_m4ac"
        } else {
            viewModel.preferences.getUserId().toString()
        }
        val region = viewModel.preferences.getRegion()
        val countryCode = region?.countryCode.orEmpty()

        // Without a saved region, or with adsAvailability not true for it, no session is requested
        // and nothing further happens.
        if (region == null){
            return
        }
        val adsAvailable = region.adsAvailability == true
        if (!adsAvailable) return

        AppLogger.logger.setTag("INLINE_ADS")
        AppLogger.logger.log("AD SESSION = $sessionId, $countryCode")

        viewModel.repository
            .getAdsSessionId(label = sessionId, countryCode = countryCode)
            .collect(AdSessionCollector(viewModel))
    }
}
