/*
 * Serialises the session start body to JSON only for logging. It then passes the body, the view
 * model's application context and a StartSessionCallback to the user-session data manager's
 * startSession.
 */
package ads.ui

import com.zennoto.rentalcars.user_session.body.StartSessionBody
import com.zennoto.rentalcars.user_session.network.UserSessionRetrofitRepository
import com.google.gson.Gson
import logging.AppLogger

class StartSessionCoroutine(
    val body: StartSessionBody,
    private val viewModel: AdsViewModel
) {
    suspend fun run() {
        val mapper = Gson()
        val json = mapper.toJson(body)
        val logger = AppLogger.logger
        logger.tag("START_SESSION")
        logger.log("START_SESSION_BODY = $json")
        val dataManager = UserSessionRetrofitRepository.dataManager
        val callback = StartSessionCallback(0)
        dataManager.startSession(viewModel.context, body, callback)
    }
}
