/*
 * Picks its action by kind: 1 opens the store listing for this package, and any other kind asks
 * the update manager to finish installing.
 */
package mainscreen

import android.content.Intent
import android.net.Uri
import android.view.View
import com.zennoto.rentalcars.ui.main.MainActivity4

/**
 * MainActivity4's update actions: kind 0, the snackbar's RESTART, installs the downloaded update;
 * kind 1, the forced-update dialog's button, opens the app's store page.
 */
class RestartClickListener(private val activity: MainActivity4, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 1) {
            // The link is built from packageName, so it follows the installed app's id.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
            return
        }
        // With no update manager set, the tap does nothing.
        activity.appUpdateManager?.completeUpdate()
    }
}
