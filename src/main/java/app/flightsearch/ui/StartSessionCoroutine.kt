package app.flightsearch.ui

import logging.AppLogger
import com.zennoto.rentalcars.user_session.body.StartSessionBody
import com.zennoto.rentalcars.user_session.network.UserSessionRetrofitRepository
import com.google.gson.Gson

internal suspend fun startSessionCoroutine(body: StartSessionBody, vm: FlightViewModel) {
    val gson = Gson()
    val bodyString = gson.toJson(body)
    AppLogger.instance.i("START_SESSION")
    // The JSON string is only for the log; startSession receives the body object itself.
    AppLogger.instance.log("START_SESSION_BODY = $bodyString")
    UserSessionRetrofitRepository.dataManager.startSession(vm.context, body) { }
}
