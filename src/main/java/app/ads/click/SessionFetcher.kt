/*
 * Requests a session id for the stored user and country, with "us" as the default country, and
 * passes each result to SessionResultCollector.
 */
package app.ads.click

class SessionFetcher(val viewModel: ProviderViewModel) {

    suspend fun fetch() {
        viewModel.apply {
            preferences.let { pref ->
                val userId = if (pref.userId == -1) "fallback_m4ac" else pref.userId.toString()
                val countryCode = pref.region?.countryCode ?: "us"
                repository.getSessionId(userId, countryCode).collect(SessionResultCollector(this))
            }
        }
    }
}
