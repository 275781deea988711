/*
 * Serializes the session body to JSON only for debug logging, then asks the user-session data
 * manager to start a session with the original body and a new callback.
 */
package app.carsearch

import ads.ui.StartSessionCallback
import logging.AppLogger
import com.zennoto.rentalcars.user_session.body.StartSessionBody
import com.zennoto.rentalcars.user_session.network.UserSessionRetrofitRepository
import com.google.gson.Gson

suspend fun SearchViewModel.startUserSession(body: StartSessionBody) {

    val start_body = Gson().toJson(body)
    AppLogger.logger.info("START_SESSION")
    AppLogger.logger.debug("START_SESSION_BODY = $start_body")

    UserSessionRetrofitRepository.dataManager.startSession(context, body,
        StartSessionCallback(5)
    );

}
