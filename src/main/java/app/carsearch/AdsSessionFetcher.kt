/*
 * Requests an ads session id for the stored user, using a fixed fallback id when the user id is
 * -1.
 */
package app.carsearch

    suspend fun SearchViewModel.fetchAdsSession() {
        val userId = preferences.getUserId()
        val sessionId = if(userId == -1){
            "fallback_m4ac"
        }else {
            userId.toString()
        }
        val region = preferences.getRegion()
        val countryCode = region?.countryCode ?: ""
        // A missing region, or an adsAvailability of null or false, ends here with no request.
        if (region == null || region.adsAvailability != true) {
            return //EARLY RETURN
        }

        repository.getAdsSessionId(sessionId, countryCode)
            .collect(AdsSessionResultCollector(this))
    }
