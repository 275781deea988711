/*
 * Builds the add-user request body from a device id and stored install data, then sends it. The id
 * comes from the first source that gives one: the advertising id, then a stored Firebase
 * installation id, then a DRM device id. The result goes to AddUserCallback, whose error path
 * calls this function again.
 */
package app.usersession

import android.media.MediaDrm
import app.store.SharedPrefsStore
import com.zennoto.rentalcars.dataprovider.DeviceIdData
import com.zennoto.rentalcars.user_session.body.AddUserBody
import com.zennoto.rentalcars.user_session.network.UserSessionRetrofitRepository
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.Gson
import java.util.UUID
import logging.AppLogger

public suspend fun UserSessionViewModel.getInfoAndAddUser(viewModel: UserSessionViewModel) {
    val application = viewModel.application
    val sharedPrefsMapper = viewModel.preferences as SharedPrefsStore
    // getAdvertisingIdInfo blocks and must not run on the main thread; the callers shown launch
    // this on the view model's IO scope. A failure or a null id gives an empty string, so the next
    // source is tried.
    val advertisingId = try {
        val info = AdvertisingIdClient.getAdvertisingIdInfo(application)
        info.id ?: ""
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
    val deviceIdData = if (advertisingId.length > 0) {
        DeviceIdData(advertisingId, "gps_adid")
    } else {
        val firebaseInstallationId = sharedPrefsMapper.prefs.getString("firebase_install_id", "") ?: ""
        if (firebaseInstallationId.length > 0) {
            DeviceIdData(firebaseInstallationId, "cst_id")
        } else {
            // Falls back to the Widevine DRM device id, hex encoded; the MediaDrm is released once
            // read
            val uuid = try {
                MediaDrm(UUID(-1301668207276963122L, -6645017420763422227L))
                    .run { try { getPropertyByteArray("deviceUniqueId") } finally { release() } }
                    .joinToString("") { "%02x".format(it) }
            } catch (e: Exception) {
                // If the DRM id can't be read, the request is sent with a null device id of type
                // uuid.
                null
            }
            DeviceIdData(uuid, "uuid")
        }
    }
    val deviceId = deviceIdData.deviceId
    val deviceIdType = deviceIdData.deviceIdType
    val appSetId = sharedPrefsMapper.prefs.getString("app_set_id", "") ?: ""
    val instanceId = sharedPrefsMapper.prefs.getString("instance_id", "") ?: ""
    // Only "push" and "local" pass through as the label; any other stored value is replaced by the
    // stored organic value.
    val appNotifLabel = when (sharedPrefsMapper.notifLabel) {
        "push" -> "push"
        "local" -> "local"
        else -> sharedPrefsMapper.organic
    }
    val availableReferrer = sharedPrefsMapper.prefs.getString("referrer_url", "") ?: ""
    
    val addUserBody = AddUserBody(
        deviceId,
        deviceIdType,
        "m4_android_car",
        appSetId,
        instanceId,
        appNotifLabel,
        availableReferrer
    )
    val json = Gson().toJson(addUserBody)
    AppLogger.tag("ADD_USER")
    AppLogger.debug("AddUserBody = $json")
    AppLogger.tag("ADD_USER")
    AppLogger.debug("INSTANCE_ID = ${sharedPrefsMapper.prefs.getString("instance_id", "") ?: ""}")
    // The callback keeps deviceIdData so the success path can tell whether the id was an
    // advertising id.
    UserSessionRetrofitRepository.dataManager.addUserData(
        application, 
        addUserBody, 
        AddUserCallback(viewModel, deviceIdData)
    )
}
