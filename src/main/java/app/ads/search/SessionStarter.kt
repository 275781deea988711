/*
 * Logs the start-session body as JSON, then passes the body itself, not the JSON, to startSession
 * with the application and a callback built with 0.
 */
package app.ads.search

import ads.ui.StartSessionCallback
import logging.AppLogger
import com.zennoto.rentalcars.user_session.body.StartSessionBody
import com.zennoto.rentalcars.user_session.network.UserSessionRetrofitRepository
import com.google.gson.Gson

class SessionStarter(private val body: StartSessionBody, private val owner: MainViewModel) {
    suspend fun start() {

        // This JSON is used only for the log line.
        val startSessionBody = Gson().toJson(body)
        with(AppLogger.logger) {
            tag("START_SESSION")
            log("START_SESSION_BODY = $startSessionBody")
        }

        // The callback only logs, so the outcome is not acted on here.
        UserSessionRetrofitRepository.dataManager.startSession(
            owner.application, body, StartSessionCallback(0))
    }
}
