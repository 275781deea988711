/*
 * Serializes the session body to JSON with Gson only to log it, then passes the body, the view
 * model's application context and a StartSessionCallback of kind 2 to the session repository.
 */
package app.flightsearch.ui

import ads.ui.StartSessionCallback
import logging.AppLogger
import com.zennoto.rentalcars.user_session.body.StartSessionBody
import com.zennoto.rentalcars.user_session.network.UserSessionRetrofitRepository
import com.google.gson.Gson

internal suspend fun startSessionCoroutine(body: StartSessionBody, vm: FlightViewModel) {
    val gson = Gson()
    val bodyString = gson.toJson(body)
    AppLogger.i("START_SESSION")
    AppLogger.log("START_SESSION_BODY = $bodyString")
    UserSessionRetrofitRepository.dataManager.startSession(vm.context, body, StartSessionCallback(2))
}
