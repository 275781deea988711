/*
 * Reacts to install state changes reported by the update manager. It acts only on DOWNLOADED, and
 * every other state is ignored.
 */
package mainscreen

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.zennoto.rentalcars.ui.main.MainActivity4

/**
 * Shows the restart snackbar once a flexible update has been downloaded.
 */
class UpdateInstallListener(private val activity: MainActivity4) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            activity.showUpdateSnackbar()
        }
    }
}
