/*
 * Handles the device-auth login method: asked to authorize, it shows a dialog fragment on the
 * login client's activity and passes it the request. It reports its auth type, and the companion
 * object exposes the Parcelable CREATOR used to restore it from a Parcel.
 */
package app.login

import android.os.Parcel
import android.os.Parcelable

import app.listeners.EdgeToEdgeHelper
import app.parcel.LoginParcelCreator

import java.util.concurrent.ScheduledThreadPoolExecutor

class DeviceAuthMethodHandler : LoginMethodHandler {
    @JvmField
    val authTypeName: String = "device_auth"

    override fun getAuthType() = authTypeName
    override fun describeContents() = 0

    constructor(loginClient: LoginClient) : super(loginClient)
    constructor(parcel: Parcel) : super(parcel)

    /**
     * Returns 1 on both paths. If the activity is missing or finishing, nothing is shown.
     * Otherwise the fragment is shown under a fixed tag first and only then handed the request.
     */
    override fun tryAuthorize(request: LoginRequest): Int {
        val loginActivity = getLoginClient().getActivity()
        if (loginActivity == null || loginActivity.isFinishing) {
            return 1
        }

        val alertDialogFragment = FlightSearchViewModel()
        alertDialogFragment.show(loginActivity.supportFragmentManager, "login_with_facebook")
        alertDialogFragment.startLogin(request)
        return 1
    }


    companion object {
        @JvmField
        var executor: ScheduledThreadPoolExecutor? = null

        @JvmField
        val factory = EdgeToEdgeHelper(13)

        @JvmField
        val CREATOR: Parcelable.Creator<DeviceAuthMethodHandler> = LoginParcelCreator(13)
    }
}
