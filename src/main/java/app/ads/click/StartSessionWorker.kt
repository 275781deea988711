/*
 * Logs the start-session body as Gson JSON, then sends the body through the shared user-session
 * repository with the application context and a StartSessionCallback built with 1. The JSON string
 * is used only for logging; the repository call receives the body object itself.
 */
package app.ads.click

import ads.ui.StartSessionCallback
import com.zennoto.rentalcars.user_session.body.StartSessionBody
import com.zennoto.rentalcars.user_session.network.UserSessionRetrofitRepository
import com.google.gson.Gson
import logging.AppLogger

class StartSessionWorker(
    val startSessionBody: StartSessionBody,
    val viewModel: ProviderViewModel,
) {

    suspend fun start() {
        Gson().toJson(startSessionBody).also {
            with(AppLogger.logger) {
                info("START_SESSION")
                debug("START_SESSION_BODY = $it")
            }
        }
        UserSessionRetrofitRepository.dataManager.startSession(
            viewModel.getApplication(),
            startSessionBody,
            StartSessionCallback(1),
        )
    }
}
