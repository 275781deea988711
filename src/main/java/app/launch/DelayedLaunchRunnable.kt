/*
 * Runs the step chosen by kind when the runnable is posted. For kind 17, a stored flag picks the
 * next screen.
 */
package app.launch

import android.content.Intent
import app.store.SharedPrefsStore
import com.zennoto.rentalcars.ui.login.WelcomeActivity
import com.zennoto.rentalcars.ui.main.MainActivity4
import com.zennoto.rentalcars.ui.splash.SplashActivity4

/**
 * A delayed step, chosen by [kind]. Kind 17 leaves the splash: the onboarding's first screen on a
 * first run, MainActivity4 once the main screen has been reached ("first" is set by its
 * UserSessionViewModel); the splash is finished either way.
 */
class DelayedLaunchRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            17 -> {
                // The cast requires target to be a SplashActivity4 whenever kind is 17.
                val activity = target as SplashActivity4
                // A missing flag reads as false, so a fresh install goes to WelcomeActivity.
                val first = (activity.getPreferenceStore() as SharedPrefsStore).prefs.getBoolean("first", false)
                val next = if (first) MainActivity4::class.java else WelcomeActivity::class.java
                activity.startActivity(Intent(activity, next))
                // finish removes the splash from the back stack, so pressing Back on the next
                // screen does not return to it.
                activity.finish()
            }
        }
    }
}
