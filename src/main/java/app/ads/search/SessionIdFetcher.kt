package app.ads.search

import logging.AppLogger
import app.store.SharedPrefsStore
import app.ui.isPreferenceExpired

/**
 * Requests a session id unless the stored one is still valid and
 * collects the NetworkResult flow.
 */
class SessionIdFetcher(private val owner: MainViewModel) {

    suspend fun fetch() {
        val preferences = owner.preferences as SharedPrefsStore

        // With no stored session, the creation time counts as 0.
        val sessionTimeStamp = preferences.sessionId?.sidCreatedTime ?: 0L

        val ttl = preferences.notifLabel

        // The stored id can be reused only when notifLabel is "normal". Any other value always
        // requests a new one.
        if ((ttl == "normal")) {
            val timeExpiryCheck = preferences.prefs
                .getString("session_id_time_expiry_check", "true")
                ?: "true"

            // Keep the stored session id while it has not expired
            if (timeExpiryCheck == "true" &&
                !isPreferenceExpired(sessionTimeStamp, owner.preferences)
            ) {
                return
            }
        }

        // A sessionKeyId of -1 sends the fixed fallback key instead of the number.
        val cachedSession = if (preferences.userId == -1) {
            "fallback_m4ac"
        } else {
            preferences.userId.toString()
        }
        // The country defaults to "us" when no region is stored.
        val countryCode = preferences.region?.countryCode ?: "us"

        with(AppLogger.logger) {
            tag("CAR_RESULT")
            log("SESSION = $cachedSession, $countryCode")
        }

        owner.repository.getSessionId(cachedSession, countryCode)
            .collect(SessionResultCollector(owner))
    }
}
