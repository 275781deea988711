/*
 * Application entry point that keeps the chosen app language applied and starts background
 * services at launch. The system locale is recorded before the base context is localized, and the
 * context, resources and configuration hooks all route through the localization utility. On
 * creation it sets up the notification channel and logging, stores the notification label and
 * registers lifecycle callbacks. It then launches the AppsFlyer and OneSignal setup and the
 * app-set ID fetch on an IO scope, so that work runs off the main thread.
 */
package com.zennoto.rentalcars.online

import app.store.Preferences

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

import com.akexorcist.localizationactivity.core.LocalizationApplicationDelegate
import com.akexorcist.localizationactivity.core.LocalizationUtility
import com.appsflyer.AppsFlyerLib
import com.zennoto.rentalcars.notification.ReminderAlarm
import com.zennoto.rentalcars.notification.ReminderNotification
import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdInfo
import com.onesignal.OneSignal

import dagger.hilt.android.HiltAndroidApp

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import app.network.ServerAddress
import app.startup.LifecycleDispatcher
import app.startup.fetchAndStoreAppSetId

import timber.log.Timber

@HiltAndroidApp
class CarRentalBase : Hilt_CarRentalBase() {

    var pendingCount = 0

    @Inject
    lateinit var preferences: Preferences

    private val localeHelper = LocalizationApplicationDelegate()

    @Inject
    lateinit var notification: ReminderNotification

    @Inject
    lateinit var reminderAlarm: ReminderAlarm

    override fun attachBaseContext(base: Context) {
        // Store the system locale as the default language before localizing the base context
        val currentLang = Locale.getDefault().toString()
        val sp = base.getSharedPreferences("pref_language", Context.MODE_PRIVATE)
        sp.edit().putString("key_default_language", currentLang).apply()
        val context = LocalizationUtility.applyLocalizationContext(base)
        super.attachBaseContext(context)
    }

    private suspend fun initAppsFlyer() {
        try {
            // Any exception from the SDK calls is logged and swallowed, so the rest of startup
            // continues.
            withTimeout(10_000) {
                // The SDK's addresses are https://<service>.<host>, which the server-address
                // setting can't point at this machine: with the setting on, the SDK is stopped and
                // sends nothing.
                if (System.getProperty(ServerAddress.PROPERTY) != null) AppsFlyerLib.getInstance().stop(true, this@CarRentalBase)
                AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, this@CarRentalBase)
                AppsFlyerLib.getInstance().start(this@CarRentalBase)
            }
        } catch (ex: Exception) {
            Timber.e("AppsFlyer initialization failed: ${ex.message}")
        }
    }

    private suspend fun initOneSignal() {
        try {
            withTimeout(10_000) {
                OneSignal.initWithContext(this@CarRentalBase)
                OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")
            }
        } catch (ex: Exception) {
            Timber.e("OneSignal initialization failed: ${ex.message}")
        }
    }

    /**
     * Bridges the Play services task callbacks into a suspend call: success resumes with the ID
     * info, and failure resumes by throwing the task's exception.
     */
    suspend fun fetchAppSetId(): AppSetIdInfo =
        suspendCoroutine { continuation ->
            val task = AppSet.getClient(this).appSetIdInfo
            task.addOnSuccessListener { continuation.resume(it) }
                .addOnFailureListener { continuation.resumeWithException(it) }
        }

    /**
     * Runs the two SDK setups in sequence, AppsFlyer first, so the total time is both durations
     * plus the 500 ms gap.
     */
    private suspend fun initThirdPartySdks() {
        try {
            initAppsFlyer()
            delay(500) // Small delay between init calls
            initOneSignal()
        } catch (ex: Exception) {
            Timber.e("Error initializing third-party SDKs: ${ex.message}")
            ex.printStackTrace()
        }
    }

    companion object {
        private val MIN_LOG_LEVEL = 0
    }

    /**
     * Callers of applicationContext get the context after the localization is applied, so strings
     * resolve in the chosen language.
     */
    override fun getApplicationContext(): Context {
        val base = super.getApplicationContext()
        return LocalizationUtility.applyLocalizationContext(base)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocalizationUtility.applyLocalizationContext(this)
    }

    /**
     * Resources pass through the localization utility, so lookups through this Application use the
     * selected locale.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        return LocalizationUtility.getResources(this, resources)
    }

    /**
     * SupervisorJob stops a failure in one launched job from cancelling the other, and the IO
     * dispatcher keeps the SDK and ID work off the main thread.
     */
    private val appScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onCreate() {
        super.onCreate()
        notification.createChannel()
        Timber.plant(Timber.DebugTree())
        // The label is reset to normal on every process start.
        preferences.saveNotifLabel("normal")
        registerActivityLifecycleCallbacks(LifecycleDispatcher(this, 0))

        // These are two separate coroutines, so the app-set ID fetch runs alongside the SDK setup
        // rather than after it.
        appScope.launch { initThirdPartySdks() }
        appScope.launch { fetchAndStoreAppSetId() }
    }
}
