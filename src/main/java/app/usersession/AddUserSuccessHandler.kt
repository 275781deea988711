/*
 * Stores the result of a successful add-user call in the shared preferences and then marks the
 * user as added so the home screen can go on.
 */
package app.usersession

import app.store.SharedPrefsStore
import com.zennoto.rentalcars.dataprovider.DeviceIdData
import com.zennoto.rentalcars.user_session.responses.AddUserResponse
import com.google.gson.Gson
import com.onesignal.OneSignal
import org.json.JSONObject
import logging.AppLogger

public suspend fun UserSessionViewModel.handleAddUserSuccess(
    user: Any?,
    viewModel: UserSessionViewModel,
    info: DeviceIdData
) {
    // Any other response type is ignored, which leaves addUserDone unchanged.
    if (user is AddUserResponse) {
        AppLogger.tag("ADD_USER")
        AppLogger.debug("Success Response= $user")
        val preferences = viewModel.preferences as SharedPrefsStore
        // A missing user id is stored as -1.
        preferences.prefs.edit().putInt("SESSION_USER_ID", user.user_id ?: -1).apply()
        // The attribution object is kept as JSON text, or as an empty string when it is absent.
        preferences.prefs.edit().putString("attribution_data", user.attribution?.let { Gson().toJson(it) } ?: "").apply()
        val deviceId = OneSignal.getDeviceState()?.userId ?: ""
        // This is set only when getInfoAndAddUser chose the advertising id. A Firebase or DRM id
        // gives null here.
        val adjustId = if (info.deviceIdType == "gps_adid") info.deviceId else null
        AppLogger.debug("ADJUST adid = null")
        AppLogger.debug("ADJUST oneSignalUserID = $deviceId")
        AppLogger.debug("ADJUST gaid = $adjustId")
        try {
            // Any exception thrown in this block is printed and does not stop addUserDone from
            // being set below.
            val region = preferences.region
            val instanceId = preferences.prefs.getString("instance_id", "") ?: ""
            if (region != null) {
                val jsonObject = JSONObject()
                jsonObject.put("AppLanguage", preferences.language)
                jsonObject.put("AppCurrency", region.currencyCode)
                jsonObject.put("AppCountryCode", region.countryCode ?: "us")
                jsonObject.put("AppCountryName", region.countryName ?: "United States")
                jsonObject.put("Build", "ANDROID")
                jsonObject.put("Build Version", "4.5.5")
                jsonObject.put("instance_id", instanceId)
                jsonObject.put("Uid", preferences.userId)
                jsonObject.put("uid", preferences.userId)
                jsonObject.put("gps_adid", adjustId)
                jsonObject.put("adjustid", null)
                jsonObject.put("Onesignalid", deviceId)
                jsonObject.put("adid", null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This is set after both preference writes. apply() updates the in-memory preferences at
        // once, so observers already see the stored user id.
        viewModel.addUserDone.value = true
    }
}
