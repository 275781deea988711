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
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.android.installreferrer.api.InstallReferrerClient
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.util.NetworkChangeReceiver
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.onesignal.OSSubscriptionObserver
import com.onesignal.OSSubscriptionStateChanges
import com.onesignal.OneSignal
import app.databinding.ActivityMainBinding
import app.dispatch.TypedDelegate
import app.activityresult.j_2
import home.HomeFragment
import logging.DebugLog
import app.usersession.BaseActivity
import mainscreen.MainPagerAdapter
import app.usersession.MainViewModel
import mainscreen.RestartClickListener
import mainscreen.UpdateInstallListener
import app.usersession.UserSessionViewModel
import more.MoreFragment
import notifications.NotificationsFragment
import offers.OffersFragment
import app.store.Preferences
import app.store.SharedPrefsStore

/**
 * Main screen: four pager pages driven only by the bottom navigation, plus in-app update checks
 * and the notification settings prompt.
 */
class MainActivity4 : BaseActivity(0), OSSubscriptionObserver {
    lateinit var binding: ActivityMainBinding
    private val viewModel: MainViewModel by viewModels()
    private val mainViewModel: UserSessionViewModel by viewModels()
    private var activeFragmentTag: String? = null


    companion object {
        var instanceCount = 0
    }

    private lateinit var pagerAdapterFragment: MainPagerAdapter
    private lateinit var referrerClient: InstallReferrerClient
    lateinit var preferences: Preferences
    private var appUpdateManager: C5.d_2? = null
    /**
     * Passed as the update type. It starts at 0 and startUpdateFlow stores the type it was given.
     */
    private var pendingRequestCode = 0;



    var isAppMinimizing = false // Track if app is minimized
    private lateinit var networkChangeReceiver: NetworkChangeReceiver
    private lateinit var intentFilter: IntentFilter

    fun showUpdateSnackbar() {
        val snackbar = y5.h_2.f(
            binding.root,
            "An update has just been downloaded.",
            -2
        )

        val restartListener = RestartClickListener(this, 0)
        val snackbarLayout = snackbar.i
        // Access the action button inside the snackbar's content layout
        val actionButton = (snackbarLayout.getChildAt(0) as SnackbarContentLayout).actionView
        // "RESTART" is never empty, so the enabled branch always runs.
        val displayText = TextUtils.isEmpty("RESTART")
        if (!displayText) {
            // Action is enabled
            snackbar.B = true
            actionButton.visibility = View.VISIBLE
            actionButton.text = "RESTART"
            actionButton.setOnClickListener(M2.b_2(snackbar, restartListener, 6))
        } else {
            // Action is disabled
            actionButton.visibility = View.GONE
            actionButton.setOnClickListener(null)
            snackbar.B = false
        }
        (snackbarLayout.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(Color.WHITE)
        snackbar.g()
    }

    fun getMainViewModel(): UserSessionViewModel {
        return mainViewModel
    }

    fun isActiveFragment(tag: String): Boolean {
        val result = activeFragmentTag == tag
        Log.d("AppLifecycle", "isActiveFragment check for $tag: $result")
        return result
    }

    fun setActiveFragment(tag: String) {
        activeFragmentTag = tag
        Log.d("AppLifecycle", "Active fragment set to: $tag")
    }


    /**
     * Checks the update state again on each resume, so a download that finished while the app was
     * away still brings up the restart snackbar.
     */
    override fun onResume() {
        super.onResume()
        DebugLog.log("appUpdateManager==")
        if (appUpdateManager != null) {
            val appUpdateInfoTask = appUpdateManager!!.a()

            appUpdateInfoTask
                ?.f { appUpdateInfo ->
                    if (appUpdateInfo.b == 2) { // a new update is available
                        startUpdateFlow(appUpdateInfo, pendingRequestCode)
                    } else if (appUpdateInfo.b == 3) { // the update is ready to be installed
                        showUpdateSnackbar()
                    }
                }
        }
    }


    /**
     * On page 0 finishAffinity closes every activity in the task. On other pages back returns to
     * home and syncs the bottom nav.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (binding.viewPager.currentItem == 0) {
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
        val decorController = w5.e_2(view)
        when {
            // The window controller is chosen by SDK level (35+, 30+, older), then D(false) is
            // applied to whichever was built.
            Build.VERSION.SDK_INT >= 35 -> Q0.D0_2(
                window,
                decorController
            )

            Build.VERSION.SDK_INT >= 30 -> {
                Q0.C0_2(
                    window,
                    decorController
                )
            }

            else -> Q0.A0_2(
                window,
                decorController
            )
        }.let {
            it.D(false)
            window.statusBarColor = F0.c_2.getColor(this, R.color.base_app_background)
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        // viewModels() is lazy; this call creates the view model before the observers below use
        // it.
        getMainViewModel()

        binding.setLifecycleOwner(this)

        Firebase.auth
        val fragmentList: MutableList<Fragment> = ArrayList()
        fragmentList.add(HomeFragment())
        fragmentList.add(OffersFragment())
        fragmentList.add(MoreFragment())
        fragmentList.add(NotificationsFragment())


        pagerAdapterFragment = MainPagerAdapter(supportFragmentManager, lifecycle)
        binding.viewPager.setAdapter(pagerAdapterFragment)
        // Swiping is off, so pages change only through the bottom nav listener.
        binding.viewPager.setUserInputEnabled(false)
        binding.viewPager.setOffscreenPageLimit(2)

        // List order must match the nav indices 0..3 used below. Index 1 (action_trips) is also
        // the menu item hidden by offers_ads.
        pagerAdapterFragment.fragmentList = fragmentList

        pagerAdapterFragment.d()


        binding.bottomNav.setItemIconTintList(null);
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


        // setSelectedItemId fires the nav listener, which moves the pager as well. The check
        // avoids reselecting the current item.
        getMainViewModel().filterLive.observe(this) {
            if (binding.bottomNav.getSelectedItemId() != R.id.action_home) {
                binding.bottomNav.setSelectedItemId(R.id.action_home)
            }
        }

        getMainViewModel().offerLive.observe(this) {
            if (binding.bottomNav.getSelectedItemId() != R.id.action_more) {
                binding.bottomNav.setSelectedItemId(R.id.action_more)
            }
        }
        OneSignal.addSubscriptionObserver(this@MainActivity4);
        networkChangeReceiver = NetworkChangeReceiver()
        networkChangeReceiver.listener = P1.f_2(this, 20)
        intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

        // A missing key and a null value both count as "true". Only a stored value other than
        // "true" hides item 1.
        val offers_ads = (preferences as SharedPrefsStore).sharedPreferences.getString("offers_ads", "" + true)
        if ((if (offers_ads == null) "" + true else offers_ads) == "true") {
            val menu: Menu = binding.bottomNav.getMenu()
            menu.getItem(1).setVisible(true)
        } else {
            val menu: Menu = binding.bottomNav.getMenu()
            menu.getItem(1).setVisible(false)
        }

        referrerClient = InstallReferrerClient.newBuilder(this).build()
        referrerClient.startConnection(TypedDelegate(this, 16))
        val remoteConfig = Firebase.remoteConfig
        val configSettings = FirebaseRemoteConfigSettings.Builder().build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.fetchAndActivate()
            .c(this) { task ->
                remoteConfig.all.forEach { (key, value) ->
                }
            }
        //setup in-app update
        val applicationContext = applicationContext
        val updateComponent: P1.f_2
        // The shared instance is built once per process under the class lock. It uses the
        // application context, falling back when that is null, so the static does not hold this
        // activity.
        synchronized(C5.b_2::class.java) {
            if (C5.b_2.a == null) {
                val appContext = applicationContext.applicationContext
                val context = appContext ?: applicationContext
                C5.b_2.a = P1.f_2(C5.e_2(context))
            }
            updateComponent = C5.b_2.a
        }
        appUpdateManager = (updateComponent.e_3 as D5.c_2).zza() as C5.d_2
        val in_app_update = (preferences as SharedPrefsStore).sharedPreferences.getString("in_app_update", "" + true)
        // Same default as offers_ads. When this is off, the update check and listener registration
        // are both skipped.
        if ((if (in_app_update == null) "" + true else in_app_update) == "true") {

            if (appUpdateManager != null) {
                val appUpdateInfoTask = appUpdateManager!!.a()
                appUpdateInfoTask?.f { appUpdateInfo ->
                    if (appUpdateInfo.b == 2) { // a new update is available
                        startUpdateFlow(
                            appUpdateInfo,
                            pendingRequestCode
                        ) //call the method
                    } else if (appUpdateInfo.b == 3) { // the update is ready to be installed
                        showUpdateSnackbar()
                    }
                }
            }
            // Register the install state listener with the update manager
            val updateManager = appUpdateManager
            if (updateManager != null) {
                val listener = installStateListener
                // Locks the manager and then its registry, the same order onDestroy uses to
                // unregister, so the two paths cannot lock in opposite orders.
                synchronized(updateManager) {
                    val listenerRegistry = updateManager.b
                    synchronized(listenerRegistry) {
                        listenerRegistry.a.d("registerListener")
                        if (listener == null) {
                            throw NullPointerException("Registered Play Core listener should not be null.")
                        }
                        listenerRegistry.d.add(listener)
                        listenerRegistry.a()
                    }
                }
            }
        }

        // Only on API 33+ and only until the user taps go back. The positive button does not set
        // notif_skip, so the prompt shows again on a later onCreate while notifications stay
        // disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !(preferences as SharedPrefsStore).sharedPreferences.getBoolean("notif_skip", false)
        ) {

            val manager = E0.A_2(this)
            if (!manager.b.areNotificationsEnabled()) {
                val dialog = e5.g_2(this, R.style.CustomBottomSheetDialogTheme)
                dialog.setContentView(R.layout.layout_notification_dialog)
                // Neither back nor an outside tap closes the dialog, so one of its two buttons
                // must be used.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()


                // Get references to dialog views
                val btnPositive =
                    dialog.findViewById<MaterialCardView>(R.id.btn_positive_action)
                val tvGoBack = dialog.findViewById<TextView?>(R.id.tv_go_back)


                btnPositive?.setOnClickListener {
                    dialog.dismiss()
                    val intent = Intent()
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    // Both the older package/uid extras and the platform's EXTRA_APP_PACKAGE key
                    // are set, so the settings screen can identify this app.
                    intent.putExtra("app_package", this@MainActivity4.packageName)
                    intent.putExtra("app_uid", this@MainActivity4.applicationInfo.uid)
                    intent.putExtra("android.provider.extra.APP_PACKAGE", this@MainActivity4.packageName)

                    startActivity(intent)

                }

                // Set up click listeners
                tvGoBack?.setOnClickListener {
                    val pref = (preferences as SharedPrefsStore).sharedPreferences
                    val editor = pref.edit()
                    editor.putBoolean("notif_skip", true)
                    editor.apply()

                    dialog.dismiss()
                }

            }
        }
    }


    /**
     * Property initializers run at construction, before onCreate. registerForActivityResult must
     * be called before the activity reaches STARTED.
     */
    private val installStateListener = UpdateInstallListener(this)
    val activityResultLauncher = registerForActivityResult(
        androidx.fragment.app.Q_2(3)
    ) {
        // nothing to do when the update flow returns
    }

    override fun onStart() {
        super.onStart()
        Log.d("AppLifecycle", "MainActivity onStart - isAppMinimizing set to false")

        // Registered here and unregistered in onStop. Unregistering a receiver that is not
        // registered throws IllegalArgumentException, so keep the two calls paired.
        registerReceiver(networkChangeReceiver, intentFilter)
    }

    override fun onStop() {
        super.onStop()
        Log.d("AppLifecycle", "MainActivity onStop - isAppMinimizing set to true")
        unregisterReceiver(networkChangeReceiver)
    }


    //function to start the update flow
    fun startUpdateFlow(appUpdateInfo: C5.a_2?, updateType: Int) {
        if (appUpdateManager != null) {
            val updateOptions = C5.m(updateType)
            if (appUpdateInfo != null) {
                val launcher = activityResultLauncher
                if (appUpdateInfo.a(updateOptions) != null && !appUpdateInfo.e) {
                    appUpdateInfo.e = true
                    val intentSender = appUpdateInfo.a(updateOptions).intentSender
                    launcher.a(j_2(intentSender, null, 0, 0))
                }
            }
        }
        pendingRequestCode = updateType
    }



    /**
     * Removes the listener added in onCreate, taking the manager and registry locks in the same
     * order.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Unregister the install state listener from the update manager
        val updateManager = appUpdateManager
        if (updateManager != null) {
            val listener = installStateListener
            synchronized(updateManager) {
                val listenerRegistry = updateManager.b
                synchronized(listenerRegistry) {
                    listenerRegistry.a.d("unregisterListener")
                    if (listener == null) {
                        throw NullPointerException("Unregistered Play Core listener should not be null.")
                    }
                    listenerRegistry.d.remove(listener)
                    listenerRegistry.a()
                }
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // Configuration changes also pause the activity. They are not logged.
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
