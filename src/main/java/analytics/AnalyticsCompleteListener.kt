/*
 * Saves a Firebase id into the splash screen's shared preferences once its lookup task completes.
 * The key is chosen by kind, and a failure is only logged.
 */
package analytics

import app.store.SharedPrefsStore
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.zennoto.rentalcars.ui.splash.SplashActivity4
import logging.AppLogger

/**
 * Keeps an id the splash asked Firebase for: kind 0 the installation id (firebase_install_id),
 * kind 1 the analytics app-instance id (instance_id). A failed task stores nothing.
 */
class AnalyticsCompleteListener(val activity: SplashActivity4, val kind: Int) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            // The log names the kind, so a failed install-id lookup can be told apart from a
            // failed instance-id lookup.
            AppLogger.log("Firebase id ($kind) failed: ${task.exception}")
            return
        }
        // Any kind other than 0 writes to instance_id.
        val key = if (kind == 0) "firebase_install_id" else "instance_id"
        (activity.getPreferenceStore() as SharedPrefsStore).prefs.edit().putString(key, task.result).apply()
    }
}
