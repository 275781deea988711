/*
 * Runs once the install referrer connection is set up. On success it reads the referrer string,
 * pulls its gclid query value and saves both to preferences; any other response saves nothing.
 * Whether the read succeeds, fails or throws, the connection is ended afterwards.
 */
package mainscreen

import android.net.Uri
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import app.store.SharedPrefsStore
import com.zennoto.rentalcars.ui.main.MainActivity4
import logging.AppLogger

/**
 * Stores the install referrer (`referrer_url`) and its gclid (`gclid`), which the add-user call
 * sends; then closes the connection.
 */
class InstallReferrerListener(private val activity: MainActivity4) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                // A null referrer is stored as an empty string, so referrer_url is always written
                // on success.
                val referrer = activity.referrerClient.installReferrer.installReferrer ?: ""
                // Prefixing "?" lets Uri parse the bare referrer as a query:
                // "utm_source=x&gclid=abc" yields gclid "abc", and a referrer without gclid leaves
                // the gclid key untouched. The first apply below is Kotlin's scope function on the
                // editor; only the last one writes.
                val gclid = Uri.parse("?$referrer").getQueryParameter("gclid")
                (activity.preferences as SharedPrefsStore).prefs.edit()
                    .putString("referrer_url", referrer)
                    .apply { if (gclid != null) putString("gclid", gclid) }
                    .apply()
            } catch (e: Exception) {
                // Failures while reading or parsing are logged and swallowed, so the connection is
                // still ended below.
                AppLogger.log(e, "install referrer")
            }
        }
        activity.referrerClient.endConnection()
    }

    /**
     * A dropped service connection is ignored, and no retry happens here.
     */
    override fun onInstallReferrerServiceDisconnected() {
    }
}
