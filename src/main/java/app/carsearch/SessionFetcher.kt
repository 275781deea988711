/*
 * Requests a session id for the stored user, using a fixed fallback id for -1, and defaults the
 * country code to "us".
 */
package app.carsearch

suspend fun SearchViewModel.fetchSession() {
    val userId = preferences.getUserId()
    val sessionId = if(userId == -1){
        "fallback_m4ac"
    }else {
        userId.toString()
    }
    val countryCode = preferences.getRegion()?.countryCode ?: "us"
    repository.getSessionId(sessionId, countryCode)
        .collect(SessionResultCollector(this))

}
