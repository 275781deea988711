/*
 * Requests an ad session id for the stored user and region and hands each result to
 * SessionResultCollector, but only when a region is stored and it marks ads as available.
 */
package ads.ui

internal class AdSessionCoroutine(
    private val viewModel: AdsViewModel,
) {
    suspend fun run() {
        val userId = this.viewModel.preferences.getUserId()
        val userStr = if (userId == -1) "fallback_m4ac" else this.viewModel.preferences.getUserId().toString()
        val country = this.viewModel.preferences.getRegion()
        val countryCode = country?.countryCode ?: ""
        if (country != null && country.adsAvailability == true) {
            val session = this.viewModel.repository.getAdsSessionId(
                userStr,
                countryCode
            )
            session.collect(SessionResultCollector(this.viewModel))
        }
    }
}
