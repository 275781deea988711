/*
 * Logs the start of a user session, with the request body as JSON at debug level, then asks the
 * user session data manager to start the session using the view model's application context.
 */
package app.hotels

import logging.AppLogger
import ads.ui.StartSessionCallback
import com.zennoto.rentalcars.user_session.body.StartSessionBody
import com.zennoto.rentalcars.user_session.network.UserSessionRetrofitRepository
import com.google.gson.Gson

class StartSessionCoroutine(
    private val startSessionBody: StartSessionBody,
    private val viewModel: HotelViewModel,
) {
    suspend fun run() {
        // The body is turned into JSON only for the debug log. startSession receives the object
        // itself.
        val bodyJson = Gson().toJson(startSessionBody)
        val logger = AppLogger
        logger.info("START_SESSION")
        logger.debug("START_SESSION_BODY = $bodyJson")

        // The outcome is handled by StartSessionCallback kind 3, not returned from run.
        UserSessionRetrofitRepository.dataManager.startSession(
            viewModel.context,
            startSessionBody,
            StartSessionCallback(3)
        )
    }
}
