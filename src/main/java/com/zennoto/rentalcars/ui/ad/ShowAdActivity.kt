/*
 * Shows a list of ads opened from a local notification. It logs analytics for the notification,
 * for ad impressions and for ad clicks, and opens a clicked ad's deep link in a Custom Tab. Hilt
 * injection is wired by hand: the component manager is created lazily under a lock, and the
 * injector runs once the context is available. initComponent takes the place of the plain
 * super.onCreate call. onCreate binds the layout, logs the notification, starts
 * ShowAdSuspendLambda, attaches the list, and observes the session, ads and impression data. After
 * a tab has been opened, resuming the activity leaves for MainActivity4.
 */
package com.zennoto.rentalcars.ui.ad

import ads.ui.ActionHandler
import ads.ui.ActivityInjector
import ads.ui.AdScrollListener
import ads.ui.AdsAdapter
import ads.ui.AdsViewModel
import ads.ui.FunctionObserver
import ads.ui.ShowAdCallback
import ads.ui.ShowAdSuspendLambda
import ads.ui.StartSessionCoroutine
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Window
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.AdsData
import com.zennoto.rentalcars.dataprovider.NotificationData
import com.zennoto.rentalcars.dataprovider.NotificationType
import com.zennoto.rentalcars.ui.main.MainActivity4
import com.zennoto.rentalcars.user_session.body.StartSessionBody
import app.databinding.ShowAdBinding
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch
import logging.AppLogger
import app.store.Preferences

class ShowAdActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    /**
     * Volatile so that the unlocked null check in getComponentManager sees a manager written by
     * another thread.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentLock = Any()
    /**
     * Set only when the application is itself a Hilt component manager. It is cleared in
     * onDestroy.
     */
    private var componentHolder: SavedStateHandleHolder? = null
    @JvmField
    var injected = false
    val viewModel: AdsViewModel by viewModels()
    private var _binding: ShowAdBinding? = null
    val binding: ShowAdBinding? get() = _binding
    /**
     * The adapter is built on first access, so preferences must already be injected by then.
     * Building it also creates viewModel if needed.
     */
    val adapterLazy = lazy { AdsAdapter(viewModel, preferences, ActionHandler(this, 0)) }
    private val adapter: AdsAdapter by adapterLazy
    lateinit var preferences: Preferences
    /**
     * Set before a Custom Tab launch and read in onResume. Nothing here clears it, so every resume
     * after a launch leaves the screen.
     */
    private var browserOpened = false
    var notificationData: NotificationData? = null
    /**
     * HH is the 24-hour field, so a time of 2:05:09 PM formats as 14:05:09.
     */
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss")
    private val dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    val seenAds = HashSet<Int>()

    /**
     * Wraps the default factory with Hilt's, so viewModels() builds AdsViewModel with its injected
     * dependencies.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory = DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory())
    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    fun getComponentManager(): ActivityComponentManager {
        // Double-checked locking: once the manager is set, the outer test skips the lock. The
        // inner test stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }
    // Runs the base onCreate and hands the view model creation extras to the component holder.
    fun initComponent(savedInstanceState: Bundle?) {
        // This is the activity's base onCreate call, so onCreate must call initComponent instead
        // of super.onCreate, never both.
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            componentHolder = getComponentManager().savedStateHandleHolder
            // Creation extras are passed only while the holder reports itself invalid. A valid
            // holder keeps what it already has.
            if (componentHolder!!.isInvalid) {
                componentHolder!!.setExtras(defaultViewModelCreationExtras)
            }
        }
    }
    init {
        // The injector's flag keeps injection to a single run even if the listener fires again.
        addOnContextAvailableListener(ActivityInjector(this, 0))
    }

    fun openInChrome(url: String?) {
        // Set before the try block, so the flag is true even when the launch throws.
        browserOpened = true
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent: CustomTabsIntent = builder.build()
        try {
            // Pins the tab to the com.android.chrome package. If that package is missing, the
            // launch throws, and the exception is only printed.
            customTabsIntent.intent.setPackage("com.android.chrome")
            customTabsIntent.launchUrl(this, Uri.parse(url))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun trackAdClick(ad: AdsData?) {
        val region = viewModel.preferences.getRegion()
        // A missing region falls back to "us", and below, a missing currency falls back to "USD".
        // The region is read again for each field.
        val region1 = region?.countryCode ?: "us"
        val params = Bundle()
        params.putString("text", ad?.bookingButtonText)
        params.putString("region", region1)
        val region2 = viewModel.preferences.getRegion()
        val currency = region2?.currencyCode ?: "USD"
        params.putString("currency", currency)
        params.putString("type", "ln_list_ad")
        params.putString("provider", ad?.site)
        val pickUpLoc = viewModel.preferences.getPickUpLoc()
        val location = pickUpLoc?.name ?: ""
        params.putString("location", location)
        // Mode 0 writes location again with the pickup name, which may then be null instead of "".
        // Any other mode, including null, adds the drop-off name under dropoff_location.
        val mode: Int? = viewModel.modeFlag.get()
        if (mode != null && mode == 0) {
            val pickUpLoc = viewModel.preferences.getPickUpLoc()
            params.putString("location", pickUpLoc?.name)
        } else {
            val dropOff = viewModel.preferences.getDropOffLoc()
            params.putString("dropoff_location", dropOff?.name)
        }
        viewModel.analytics.logEvent("ad_click_native", params)
        val body = StartSessionBody(
            user_id = viewModel.preferences.getUserId(),
            type = "ads",
            tag = ad?.site,
            route = "local",
            vertical = "car",
            country_code = region1,
            gclid = viewModel.preferences.getGclid(),
            attribution = viewModel.preferences.getAttribution()
        )
        // The session start is launched without waiting for it, so the browser opens right away
        // while the request runs.
        viewModel.scope.launch { StartSessionCoroutine(
            body,
            viewModel
        ).run() }

        val region3 = preferences.getRegion()
        val fullDomainName = region3?.fullDomainName ?: "http://www.kayak.com/"
        val baseUrl = fullDomainName.replace("http://","https://")
        AppLogger.log("baseurl = $baseUrl")
        val url = "$baseUrl${ad?.deepLink}"
        AppLogger.log("mainurl = $url")
        openInChrome(url)
    }
    fun trackAdImpression() {
        val params = Bundle()
        // Uses the same region and currency fallbacks as trackAdClick, with a fixed page and ad
        // type.
        val region = preferences.getRegion()
        val region1 = region?.countryCode ?: "us"
        params.putString("region", region1)
        val region2 = preferences.getRegion()
        val currency = region2?.currencyCode ?: "USD"
        params.putString("currency", currency)
        params.putString("page", "local_ads_screen")


        params.putString("type", "native_ad")
        viewModel.analytics.logEvent("ad_impression_native",params)

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        initComponent(savedInstanceState)
        val window: Window = window
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = false
        window.statusBarColor = ContextCompat.getColor(this, R.color.primaryViolet)
        _binding = DataBindingUtil.setContentView(this, R.layout.activity_show_ad)
        // Setting the lifecycle owner lets the layout's LiveData bindings follow this activity's
        // lifecycle.
        _binding?.lifecycleOwner = this
        _binding?.viewModel = viewModel
        preferences.saveNotifLabel("local")
        // The "data" extra must be present and must be a NotificationData. Otherwise the cast
        // throws inside onCreate.
        notificationData = intent.getSerializableExtra("data") as NotificationData

        val zoneId = ZoneId.systemDefault()
        // Trigger fields use triggerTime's own offset, not the device zone. A null triggerTime
        // leaves them null, and toString below sends the text "null".
        val localTimeNotif = notificationData?.triggerTime?.toLocalTime()?.format(timeFormatter)
        val utcTimeNotif = notificationData?.triggerTime?.atZoneSameInstant(ZoneOffset.UTC)?.format(dateTimeFormatter)
        val localDateNotif = notificationData?.triggerTime?.format(dateFormatter)
        val localTime = OffsetDateTime.now(zoneId)?.toLocalTime()?.format(timeFormatter)
        val utcTime = OffsetDateTime.now(ZoneOffset.UTC).format(dateTimeFormatter)
        val localDate = OffsetDateTime.now(zoneId).format(dateFormatter)
        // Only AUTORENTALS_AD picks the first provider label. Every other type, and a null type,
        // gets the second.
        val provider = when (notificationData?.type) {
            NotificationType.AUTORENTALS_AD -> "Auto Rentals"
            else -> "KAYAK"
        }
        val params = Bundle()
        params.putString("type", "ad")
        params.putString("date", localDate.toString())
        params.putString("time", localTime.toString())
        params.putString("trigger_date", localDateNotif.toString())
        params.putString("trigger_time", localTimeNotif.toString())
        params.putString("timezone", zoneId.id)
        params.putString("provider",provider)
        viewModel.analytics.logEvent("local_notification", params)

        // Runs on the activity's lifecycle scope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { ShowAdSuspendLambda(
            this@ShowAdActivity
        )() }

        _binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            addOnScrollListener(AdScrollListener(this@ShowAdActivity, 0))
            // The first read of this adapter here is what builds it through adapterLazy.
            adapter = this@ShowAdActivity.adapter
        }

        // The three observers differ only in the index given to ShowAdCallback. They are bound to
        // this activity's lifecycle, so they stop delivering once it is destroyed.
        viewModel.session.observe(this, FunctionObserver(
            0,
            ShowAdCallback(
                this,
                0
            )
        )
        )
        viewModel.adsResult.observe(this, FunctionObserver(
            0,
            ShowAdCallback(
                this,
                1
            )
        )
        )
        viewModel.impression.observe(this, FunctionObserver(
            0,
            ShowAdCallback(
                this,
                2
            )
        )
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Back always starts MainActivity4 as well as finishing this screen.
        startActivity(Intent(this,MainActivity4::class.java))
        finish()
    }

    // Coming back from the opened browser tab leaves this screen.
    override fun onResume() {
        // This check runs before super.onResume, and onBackPressed both opens MainActivity4 and
        // finishes this screen.
        if (browserOpened) {
            onBackPressed()
        }
        super.onResume()
    }
    override fun onDestroy() {
        super.onDestroy()
        // The holder is cleared only if initComponent set it.
        if (componentHolder != null) {
            componentHolder!!.clear()
        }
    }

}
