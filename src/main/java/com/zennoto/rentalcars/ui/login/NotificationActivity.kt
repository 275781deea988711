package com.zennoto.rentalcars.ui.login

import a.a_2
import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.zennoto.rentalcars.R
import databinding.ActivityOnBoardingNotificationBinding
import ads.ui.ActivityInjector
import k.f_2
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity
import v8.c_2

/**
 * Onboarding step for the notification permission. Skip opens OnBoardingEndActivity directly;
 * allow and enable only open it once every entry in permissions is granted.
 */
class NotificationActivity : f_2(), c_2, G6.b_2 {

    @Volatile
    private var componentManager: E6.b_2? = null
    private val lock = Any()
    var injected = false

    private lateinit var binding: ActivityOnBoardingNotificationBinding

    companion object {
        const val DEFAULT_FLAG = 0
        private const val RC_SETTINGS_SCREEN = 16061
    }

    init {
        addOnContextAvailableListener(
            ActivityInjector(
                this,
                13
            )
        )
    }


    override fun b(): Any {
        return getComponentManager().b()

    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return z4.a_2.g(this, super.getDefaultViewModelProviderFactory())
    }

    fun getComponentManager(): E6.b_2 {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = E6.b_2(this)
                }
            }
        }
        return componentManager!!
    }


    private var creationExtras: s2.b_2? = null
    /**
     * Calls super.onCreate itself, so onCreate must call this first and must not call
     * super.onCreate again.
     */
    fun injectOnCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        val application = application
        if (application is G6.b_2) {
            // Hand the default creation extras to the saved-state holder
            val component = getComponentManager().c();
            creationExtras = component;
            // Default extras are stored only when O() is true. onDestroy clears e again so the
            // destroyed activity's extras are not kept.
            if (component.O()) {
                component.e = defaultViewModelCreationExtras
            }
        }
    }


    private val permissions = arrayOf<String>(Manifest.permission.POST_NOTIFICATIONS);

    /**
     * Keep 105 equal to the request code passed to a_2.t and H0 below, so results for that code
     * lead back here.
     */
    @v8.a_2(105)
    private fun checkNotification() {
        val requested = permissions.copyOf()
        for (permission in requested) {
            // A result other than 0 (PERMISSION_GRANTED) means not granted. The method returns at
            // the first such permission, so the end screen only opens when all are granted.
            if (F0.c_2.checkSelfPermission(this, permission) != 0) {
                // Not granted yet: request the permissions, showing a rationale where needed
                val rationaleText = getString(2131951797)
                val requestPermissions = permissions.copyOf()
                val permissionHelper = G7.c_2.L0(this)
                val rationale = rationaleText ?: permissionHelper.I0().getString(2131952093)
                val positiveButtonText = permissionHelper.I0().getString(android.R.string.ok)
                val negativeButtonText = permissionHelper.I0().getString(android.R.string.cancel)
                val perms = requestPermissions.clone()
                val context = permissionHelper.I0()
                val permsToCheck = perms.clone()
                if (context == null) {
                    throw IllegalArgumentException("Can't check permissions for null context")
                }
                var allGranted = true
                for (perm in permsToCheck) {
                    if (F0.c_2.checkSelfPermission(context, perm) != 0) {
                        allGranted = false
                        break
                    }
                }
                // When everything is granted, a_2.t gets all-zero (granted) results for code 105
                // and no dialog is shown.
                if (allGranted) {
                    val grantedPerms = perms.clone()
                    val grantResults = IntArray(grantedPerms.size) { 0 }
                    a_2.t(105, grantedPerms, grantResults, permissionHelper.e_3)
                    return
                }
                val deniedPerms = perms.clone()
                var index = 0
                // If M0 is true for any permission, N0 shows the rationale dialog for all of them.
                // Otherwise H0 requests them directly.
                while (index < deniedPerms.size) {
                    if (permissionHelper.M0(deniedPerms[index])) {
                        permissionHelper.N0(rationale, positiveButtonText, negativeButtonText, -1, deniedPerms)
                        return
                    }
                    index++
                }
                permissionHelper.H0(105, deniedPerms)
                return
            }
        }
        startActivity(Intent(this, OnBoardingEndActivity::class.java))
    }

    /**
     * Stops at the first permission for which M0 is false and opens one settings dialog with
     * RC_SETTINGS_SCREEN. If M0 is true for all of them, or perms is empty, nothing is shown.
     */
    fun requestPermissionsIfNeeded(perms: List<String>) {
        val easyPermissionInstance = G7.c_2.L0(this)
        for (permission in perms) {
            if (easyPermissionInstance.M0(permission)) {
                continue
            }
            // Permanently denied: send the user to the app settings screen
            val rationale = if (TextUtils.isEmpty(null)) getString(2131952094) else null
            val rationaleTextToShow =
                if (TextUtils.isEmpty(null)) getString(R.string._k_global_permission_required_in_settings_desc) else null
            val positiveButtonText = if (TextUtils.isEmpty(null)) getString(android.R.string.ok) else null
            val negativeButtonText = if (TextUtils.isEmpty(null)) getString(android.R.string.cancel) else null
            val rationaleRequest = v8.b_2(
                this,
                rationale,
                rationaleTextToShow,
                positiveButtonText,
                negativeButtonText,
                RC_SETTINGS_SCREEN
            )
            val settingsContext = rationaleRequest.p
            val intent = Intent(settingsContext, AppSettingsDialogHolderActivity::class.java)
            intent.putExtra("extra_app_settings", rationaleRequest)
            rationaleRequest.o?.startActivityForResult(intent, RC_SETTINGS_SCREEN)
            return
        }
        G7.c_2.L0(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectOnCreate(savedInstanceState)

        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_notification)
        binding.skipButton.setOnClickListener {
            startActivity(Intent(this, OnBoardingEndActivity::class.java))
        }
        binding.allowButton.setOnClickListener {
            checkNotification()

        }
        binding.enableButton.setOnClickListener {
            checkNotification()
        }
    }

    override fun onDestroy() {
        super.onDestroy();
        creationExtras?.let {
            it.e = null;
        };
    }

    //easy permission methods
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray,
    ) {
        // The framework handler runs first, then the results go to a_2.t with this activity.
        super.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        );
        a_2.t(
            requestCode,
            permissions,
            grantResults,
            this
        );

    }

}
