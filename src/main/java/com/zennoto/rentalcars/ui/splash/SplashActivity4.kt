/*
 * Styles the status bar and shows the splash layout. It then starts several asynchronous Firebase
 * tasks: the installation ID, the app instance ID and a Remote Config fetch-and-activate. Their
 * results go to AnalyticsCompleteListener and TaskDispatcher. It also resolves the country into
 * the injected preferences and, after a fixed 2000 ms, runs DelayedLaunchRunnable on the main
 * looper. That delay does not wait for any of those tasks to finish. onStop logs an app_close
 * event only when the stop was not caused by a back press.
 */
package com.zennoto.rentalcars.ui.splash

import analytics.AnalyticsCompleteListener
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.WindowInsetsControllerCompat
import app.login.TaskDispatcher
import com.google.android.gms.tasks.OnCompleteListener
import com.zennoto.rentalcars.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.ktx.auth
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import javax.inject.Inject
import app.launch.DelayedLaunchRunnable
import ads.ui.ActivityInjector
import logging.AppLogger
import app.store.Preferences
import app.store.SharedPrefsStore
import app.usersession.BaseActivity
import app.ui.resolveCountry

class SplashActivity4 : BaseActivity(1) {
    /**
     * Filled by the ActivityInjector listener registered in init. It is usable only after
     * super.onCreate has dispatched that listener.
     */
    @Inject
    lateinit var preferences: Preferences

    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private var backPressed = false

    init {
        // ComponentActivity dispatches context-available listeners inside super.onCreate, so
        // injection finishes before onCreate reads preferences.
        addOnContextAvailableListener(ActivityInjector(this, 17))
    }

    fun getPreferenceStore(): Preferences = preferences

    override fun onBackPressed() {
        super.onBackPressed()
        backPressed = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get the decor view and build an insets controller for the window
        val decorView = window.decorView
        val insetsController = WindowInsetsControllerCompat(window, decorView)
        // Now update the status bar icon colors (light icons in this case)
        insetsController.isAppearanceLightStatusBars = false

        window.statusBarColor = ContextCompat.getColor(this, R.color.redDull)

        setContentView(R.layout.splash)

        // Kept in a field because onStop logs through this instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // Get Installation ID
        FirebaseInstallations.getInstance().id.addOnCompleteListener(
            AnalyticsCompleteListener(this, 0)
        )
        // Initialize Firebase Auth
        Firebase.auth

        // Get App Instance ID
        FirebaseAnalytics.getInstance(this).appInstanceId.addOnCompleteListener(
            AnalyticsCompleteListener(this, 1)
        )

        //Get Country
        resolveCountry(preferences, applicationContext)

        (preferences as SharedPrefsStore).prefs.edit(commit = false) { putBoolean("remote_config_called", false) }
        // FireBase Remote Config Start From Here
        val remoteConf = Firebase.remoteConfig
        // Built with no overrides, so Remote Config keeps its default fetch settings.
        val configSettings = FirebaseRemoteConfigSettings.Builder().build()
        // Not awaited. The fetch on the next line starts at once.
        remoteConf.setConfigSettingsAsync(configSettings)
        // Registering with the activity removes the listener when the activity stops, so a fetch
        // that finishes after this screen stops is not delivered here. The cast to
        // OnCompleteListener<Boolean> is unchecked.
        remoteConf.fetchAndActivate().addOnCompleteListener(this, TaskDispatcher(remoteConf, this, 8) as OnCompleteListener<Boolean>)

        // Continue after the splash delay
        Handler(Looper.getMainLooper()).postDelayed(
            DelayedLaunchRunnable(this, 17), 2000
        )
    }

    override fun onStop() {
        super.onStop()

        // A back press leaves this screen with no event. Any other stop, such as pressing home,
        // counts as a minimize.
        if (!backPressed) {
        /* Log app minimized */
            val bundle = Bundle().apply {
                putString("type", "user_minimized")
                putString("screen_name", "splash_screen")
            }
            // For example, the bundle holds type=user_minimized and screen_name=splash_screen
            // under the event name app_close.
            firebaseAnalytics.logEvent("app_close", bundle)

            AppLogger.log("Firebase Analytics: app_close event triggered with params: $bundle")
        }

        // Cleared so that each stop is judged only by a back press that came just before it.
        backPressed = false
    }

}
