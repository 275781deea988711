/*
 * Main screen that shows four tab fragments in a pager which only the bottom navigation moves.
 * onCreate builds the pager and navigation, reads feature switches from shared preferences, starts
 * the install referrer connection and the Remote Config fetch, and, when enabled, checks Play for
 * updates and registers an install listener that onDestroy removes. onResume repeats the update
 * check, while onStart and onStop pair the connectivity receiver's registration. On Android 13 and
 * later, a bottom sheet may point the user to the app's notification settings.
 */
package com.zennoto.rentalcars.ui.main

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.android.installreferrer.api.InstallReferrerClient
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.util.NetworkChangeReceiver
import com.google.android.material.card.MaterialCardView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.onesignal.OSSubscriptionObserver
import com.onesignal.OSSubscriptionStateChanges
import com.onesignal.OneSignal
import app.databinding.ActivityMainBinding
import ads.ui.ActivityInjector
import home.HomeFragment
import logging.AppLogger
import app.usersession.BaseActivity
import mainscreen.InstallReferrerListener
import mainscreen.MainPagerAdapter
import app.ads.search.MainViewModel
import mainscreen.RestartClickListener
import mainscreen.UpdateInstallListener
import app.usersession.UserSessionViewModel
import more.MoreFragment
import notifications.NotificationsFragment
import offers.OffersFragment
import app.store.Preferences
import app.store.SharedPrefsStore

class MainActivity4 : BaseActivity(0), OSSubscriptionObserver {
    lateinit var binding: ActivityMainBinding
    private val viewModel: MainViewModel by viewModels()
    /**
     * Both view models are created lazily on first access, and getMainViewModel hands out this one
     * rather than viewModel.
     */
    private val sessionViewModel: UserSessionViewModel by viewModels()
    /**
     * Null until setActiveFragment runs, so isActiveFragment returns false for every tag before
     * that.
     */
    private var activeFragmentTag: String? = null


    companion object {
        var instanceCount = 0
    }

    private lateinit var pagerAdapterFragment: MainPagerAdapter
    lateinit var referrerClient: InstallReferrerClient
    lateinit var preferences: Preferences
    var appUpdateManager: AppUpdateManager? = null
    /**
     * Update type passed to AppUpdateOptions. It starts at 0, and startUpdateFlow stores the last
     * type it was given, which the next onResume check reuses.
     */
    private var pendingRequestCode = 0;
    @JvmField
    var injected = false

    init {
        // The listener runs when the context becomes available, which ComponentActivity does at
        // the start of onCreate, before the body of onCreate here.
        addOnContextAvailableListener(ActivityInjector(this, 14))
    }



    var isAppMinimizing = false // Track if app is minimized
    private lateinit var networkChangeReceiver: NetworkChangeReceiver
    private lateinit var intentFilter: IntentFilter

    /**
     * Shown while a developer-triggered update is in progress. LENGTH_INDEFINITE keeps it up until
     * the RESTART action is tapped or it is dismissed, and RestartClickListener handles the tap.
     */
    fun showUpdateSnackbar() {
        val snackbar = Snackbar.make(
            binding.root,
            "An update has just been downloaded.",
            Snackbar.LENGTH_INDEFINITE
        )

        val restartListener = RestartClickListener(this, 0)
        val snackbarLayout = snackbar.view as ViewGroup
        // The action text is recoloured through the first child of the snackbar view, read as a
        // SnackbarContentLayout.
        snackbar.setAction("RESTART", restartListener)
        (snackbarLayout.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(Color.WHITE)
        snackbar.show()
    }

    fun getMainViewModel(): UserSessionViewModel {
        return sessionViewModel
    }

    /**
     * Compares the tag with the one last passed to setActiveFragment using plain string equality,
     * and logs every check.
     */
    fun isActiveFragment(tag: String): Boolean {
        val result = activeFragmentTag == tag
        Log.d("AppLifecycle", "isActiveFragment check for $tag: $result")
        return result
    }

    fun setActiveFragment(tag: String) {
        activeFragmentTag = tag
        Log.d("AppLifecycle", "Active fragment set to: $tag")
    }


    override fun onResume() {
        super.onResume()
        AppLogger.log("appUpdateManager==")
        // The manager exists only when in_app_update was on in onCreate, so with it off nothing is
        // checked here.
        if (appUpdateManager != null) {
            // Repeats the onCreate check on every resume. An available update starts the flow with
            // pendingRequestCode, a developer-triggered update in progress shows the restart
            // snackbar, and any other state does nothing.
            val appUpdateInfoTask = appUpdateManager!!.appUpdateInfo

            appUpdateInfoTask
                .addOnSuccessListener { appUpdateInfo ->
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                        startUpdateFlow(appUpdateInfo, pendingRequestCode)
                    } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        showUpdateSnackbar()
                    }
                }
        }
    }


    override fun onBackPressed() {
        // Page 0 is home. Back there finishes this activity and every activity below it in the
        // task, while from any other page Back only returns to home and moves the bottom nav
        // selection with it.
        if (binding.viewPager.currentItem == 0) {
            super.onBackPressed()
            finishAffinity()
        } else {
            binding.viewPager.currentItem = 0
            binding.bottomNav.selectedItemId = R.id.action_home
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val window = window
        val view = window.decorView
        WindowInsetsControllerCompat(window, view).let {
            // Light status bar icons on the app's background colour.
            it.isAppearanceLightStatusBars = false
            window.statusBarColor = ContextCompat.getColor(this, R.color.base_app_background)
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        // Reading the property creates the session view model now, before the observers below use
        // it.
        getMainViewModel()

        // Lets LiveData bound in the layout follow this activity's lifecycle.
        binding.setLifecycleOwner(this)

        Firebase.auth
        val fragmentList: MutableList<Fragment> = ArrayList()
        fragmentList.add(HomeFragment())
        fragmentList.add(OffersFragment())
        fragmentList.add(MoreFragment())
        fragmentList.add(NotificationsFragment())


        // Page order follows the list: home is 0, offers 1, more 2 and notifications 3.
        pagerAdapterFragment = MainPagerAdapter(supportFragmentManager, lifecycle)
        binding.viewPager.setAdapter(pagerAdapterFragment)
        // With swiping off, pages change only through the bottom nav listener or through code such
        // as onBackPressed.
        binding.viewPager.setUserInputEnabled(false)
        // Keeps up to two pages on each side of the current one alive off screen.
        binding.viewPager.setOffscreenPageLimit(2)

        pagerAdapterFragment.fragmentList = fragmentList

        // The list is set after the adapter is attached, so this call makes the pager build its
        // pages.
        pagerAdapterFragment.notifyDataSetChanged()


        binding.bottomNav.setItemIconTintList(null);
        // Maps each nav item to a page index. Returning true marks the tapped item as selected,
        // even for an id not listed, which leaves the page unchanged.
        binding.bottomNav.setOnItemSelectedListener { item ->
            if (item.getItemId() == R.id.action_home) {
                binding.viewPager.setCurrentItem(0)
            } else if (item.getItemId() == R.id.action_trips) {
                binding.viewPager.setCurrentItem(1)
            } else if (item.getItemId() == R.id.action_more) {
                binding.viewPager.setCurrentItem(2)
            } else if (item.getItemId() == R.id.action_notification) {
                binding.viewPager.setCurrentItem(3)
            }
            true
        }


        // Any new filter value switches to the home tab, and the check skips reselecting when home
        // is already selected. Setting the selection runs the listener above, which moves the
        // pager.
        getMainViewModel().filterLive.observe(this) {
            if (binding.bottomNav.getSelectedItemId() != R.id.action_home) {
                binding.bottomNav.setSelectedItemId(R.id.action_home)
            }
        }

        // Works the same way for offers, but the tab chosen is action_more, which the listener
        // maps to page 2.
        getMainViewModel().offerLive.observe(this) {
            if (binding.bottomNav.getSelectedItemId() != R.id.action_more) {
                binding.bottomNav.setSelectedItemId(R.id.action_more)
            }
        }
        // Registers this activity for OneSignal subscription changes, which arrive in
        // onOSSubscriptionChanged.
        OneSignal.addSubscriptionObserver(this@MainActivity4);
        // Built once here. onStart registers it for connectivity broadcasts and onStop unregisters
        // it.
        networkChangeReceiver = NetworkChangeReceiver()
        intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

        // The switch is stored as a string whose default is "true", and a null read also counts as
        // "true". Only the exact text "true" shows the second nav item, so "false" or "True" hides
        // it.
        val offers_ads = (preferences as SharedPrefsStore).prefs.getString("offers_ads", "" + true)
        if ((if (offers_ads == null) "" + true else offers_ads) == "true") {
            val menu: Menu = binding.bottomNav.getMenu()
            menu.getItem(1).setVisible(true)
        } else {
            val menu: Menu = binding.bottomNav.getMenu()
            menu.getItem(1).setVisible(false)
        }

        referrerClient = InstallReferrerClient.newBuilder(this).build()
        // Connection results are delivered to InstallReferrerListener.
        referrerClient.startConnection(InstallReferrerListener(this))
        val remoteConfig = Firebase.remoteConfig
        val configSettings = FirebaseRemoteConfigSettings.Builder().build()
        // Builder defaults are applied first, then the fetched values are activated, and the
        // completion callback is tied to this activity's lifecycle.
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                remoteConfig.all.forEach { (key, value) ->
                }
            }
        //setup in-app update
        val in_app_update = (preferences as SharedPrefsStore).prefs.getString("in_app_update", "" + true)
        // Same default as offers_ads. When this is off, no update manager is made, so the update
        // check, the listener registration and the check on each resume are all skipped.
        if ((if (in_app_update == null) "" + true else in_app_update) == "true") {
            appUpdateManager = AppUpdateManagerFactory.create(applicationContext)

            if (appUpdateManager != null) {
                val appUpdateInfoTask = appUpdateManager!!.appUpdateInfo
                appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                        startUpdateFlow(
                            appUpdateInfo,
                            pendingRequestCode
                        ) //call the method
                    } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        showUpdateSnackbar()
                    }
                }
            }
            // Register the install state listener with the update manager
            val updateManager = appUpdateManager
            if (updateManager != null) {
                // Registered right after the update info request is made. onDestroy reads the same
                // manager field to remove it.
                updateManager.registerListener(installStateListener)
            }
        }

        // Asked only on Android 13 and later, and only until the user taps go back once, which
        // stores notif_skip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !(preferences as SharedPrefsStore).prefs.getBoolean("notif_skip", false)
        ) {

            val manager = NotificationManagerCompat.from(this)
            // The sheet appears only while notifications are off for the app, so once they are
            // turned on it stops appearing on later launches.
            if (!manager.areNotificationsEnabled()) {
                val dialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
                dialog.setContentView(R.layout.layout_notification_dialog)
                // Neither Back nor a tap outside closes the sheet, so it can be left only through
                // the two buttons.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()


                // Get references to dialog views
                val btnPositive =
                    dialog.findViewById<MaterialCardView>(R.id.btn_positive_action)
                val tvGoBack = dialog.findViewById<TextView?>(R.id.tv_go_back)


                // Does not set notif_skip, so the sheet returns on the next create if
                // notifications are still off.
                btnPositive?.setOnClickListener {
                    dialog.dismiss()
                    val intent = Intent()
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    // The app is named twice, through the app_package and app_uid extras and
                    // through EXTRA_APP_PACKAGE.
                    intent.putExtra("app_package", this@MainActivity4.packageName)
                    intent.putExtra("app_uid", this@MainActivity4.applicationInfo.uid)
                    intent.putExtra("android.provider.extra.APP_PACKAGE", this@MainActivity4.packageName)

                    startActivity(intent)

                }

                // Set up click listeners
                tvGoBack?.setOnClickListener {
                    // Stores notif_skip with apply(), which writes in the background. The check
                    // above then skips the sheet on every later create.
                    val pref = (preferences as SharedPrefsStore).prefs
                    val editor = pref.edit()
                    editor.putBoolean("notif_skip", true)
                    editor.apply()

                    dialog.dismiss()
                }

            }
        }
    }


    /**
     * Property initializers run during construction, before onCreate, so this listener already
     * exists when onCreate registers it.
     */
    private val installStateListener = UpdateInstallListener(this)
    /**
     * Registered as a field so that registration happens before the activity is started, which
     * registerForActivityResult requires. The result is ignored, and onResume checks the update
     * state again after the flow's screen closes.
     */
    val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) {
        // nothing to do when the update flow returns
    }

    override fun onStart() {
        super.onStart()
        Log.d("AppLifecycle", "MainActivity onStart - isAppMinimizing set to false")

        // Registered on each start and unregistered on the matching stop, so the receiver is
        // active only between them.
        registerReceiver(networkChangeReceiver, intentFilter)
    }

    override fun onStop() {
        super.onStop()
        Log.d("AppLifecycle", "MainActivity onStop - isAppMinimizing set to true")
        unregisterReceiver(networkChangeReceiver)
    }


    //function to start the update flow
    fun startUpdateFlow(appUpdateInfo: AppUpdateInfo?, updateType: Int) {
        // Nothing is launched without a manager or update info, yet updateType is still stored in
        // pendingRequestCode, so the next onResume uses it.
        if (appUpdateManager != null) {
            val updateOptions = AppUpdateOptions.defaultOptions(updateType)
            if (appUpdateInfo != null) {
                val launcher = activityResultLauncher
                // The Play update flow reports back through activityResultLauncher.
                appUpdateManager!!.startUpdateFlowForResult(appUpdateInfo, launcher, updateOptions)
            }
        }
        pendingRequestCode = updateType
    }



    /**
     * Removes the listener added in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Unregister the install state listener from the update manager
        val updateManager = appUpdateManager
        // appUpdateManager is null when in_app_update was off, in which case no listener was
        // registered.
        if (updateManager != null) {
            updateManager.unregisterListener(installStateListener)
        }
    }


    override fun onPause() {
        super.onPause()
        // A configuration change such as rotation also pauses the activity, and only pauses that
        // are not such a change are logged.
        if (!isChangingConfigurations) {
            Log.d("AppLifecycle", "MainActivity onPause - isAppMinimizing set to true")
        }
    }
    override fun onOSSubscriptionChanged(stateChanges: OSSubscriptionStateChanges) {
        // Check if the user has just subscribed
        if (!stateChanges.getFrom().isSubscribed && stateChanges.getTo().isSubscribed) {
        }
    }
}
