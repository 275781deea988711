package com.zennoto.rentalcars.ui.login

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.zennoto.rentalcars.R
import databinding.ActivityOnBoardingNotificationBinding
import ads.ui.ActivityInjector
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.helper.PermissionHelper

/**
 * Onboarding step for the notification permission. Skip opens OnBoardingEndActivity directly;
 * allow and enable only open it once every entry in permissions is granted.
 */
class NotificationActivity : AppCompatActivity(), EasyPermissions.PermissionCallbacks, GeneratedComponentManagerHolder {

    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val lock = Any()
    @JvmField
    var injected = false

    private lateinit var binding: ActivityOnBoardingNotificationBinding

    companion object {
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


    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()

    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory())
    }

    override fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }


    private var creationExtras: SavedStateHandleHolder? = null
    /**
     * Calls super.onCreate itself, so onCreate must call this first and must not call
     * super.onCreate again.
     */
    fun injectOnCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        val application = application
        if (application is GeneratedComponentManager<*>) {
            // Hand the default creation extras to the saved-state holder
            val component = componentManager().getSavedStateHandleHolder();
            creationExtras = component;
            // Default extras are stored only while the holder is invalid. onDestroy clears it again
            // so the destroyed activity's extras are not kept.
            if (component.isInvalid()) {
                component.setExtras(defaultViewModelCreationExtras)
            }
        }
    }


    private val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf<String>(Manifest.permission.POST_NOTIFICATIONS) else arrayOf();

    /**
     * Keep 105 equal to the request code passed to onRequestPermissionsResult and
     * directRequestPermissions below, so results for that code lead back here. POST_NOTIFICATIONS
     * exists from Android 13; below that notifications need no asking and this goes on at once.
     */
    @AfterPermissionGranted(105)
    private fun checkNotification() {
        val requested = permissions.copyOf()
        for (permission in requested) {
            // A result other than PERMISSION_GRANTED means not granted. The method returns at
            // the first such permission, so the end screen only opens when all are granted.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // Not granted yet: request the permissions, showing a rationale where needed
                val rationaleText = getString(2131951797)
                val requestPermissions = permissions.copyOf()
                val permissionHelper = PermissionHelper.newInstance(this)
                val rationale = rationaleText ?: permissionHelper.context.getString(2131952093)
                val positiveButtonText = permissionHelper.context.getString(android.R.string.ok)
                val negativeButtonText = permissionHelper.context.getString(android.R.string.cancel)
                val perms = requestPermissions.clone()
                val context = permissionHelper.context
                val permsToCheck = perms.clone()
                if (context == null) {
                    throw IllegalArgumentException("Can't check permissions for null context")
                }
                var allGranted = true
                for (perm in permsToCheck) {
                    if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false
                        break
                    }
                }
                // When everything is granted, onRequestPermissionsResult gets all-zero (granted) results for code 105
                // and no dialog is shown.
                if (allGranted) {
                    val grantedPerms = perms.clone()
                    val grantResults = IntArray(grantedPerms.size) { 0 }
                    EasyPermissions.onRequestPermissionsResult(105, grantedPerms, grantResults, permissionHelper.host)
                    return
                }
                val deniedPerms = perms.clone()
                var index = 0
                // If a rationale is due for any permission, the rationale dialog is shown for all of
                // them. Otherwise they are requested directly.
                while (index < deniedPerms.size) {
                    if (permissionHelper.shouldShowRequestPermissionRationale(deniedPerms[index])) {
                        permissionHelper.showRequestPermissionRationale(rationale, positiveButtonText, negativeButtonText, -1, 105, *deniedPerms)
                        return
                    }
                    index++
                }
                permissionHelper.directRequestPermissions(105, *deniedPerms)
                return
            }
        }
        startActivity(Intent(this, OnBoardingEndActivity::class.java))
    }

    /**
     * Stops at the first permanently denied permission (no rationale due) and opens one settings
     * dialog with RC_SETTINGS_SCREEN. If none is, or perms is empty, nothing is shown.
     */
    fun requestPermissionsIfNeeded(perms: List<String>) {
        val easyPermissionInstance = PermissionHelper.newInstance(this)
        for (permission in perms) {
            if (easyPermissionInstance.shouldShowRequestPermissionRationale(permission)) {
                continue
            }
            // Permanently denied: send the user to the app settings screen
            val rationale = if (TextUtils.isEmpty(null)) getString(2131952094) else null
            val rationaleTextToShow =
                if (TextUtils.isEmpty(null)) getString(R.string._k_global_permission_required_in_settings_desc) else null
            val positiveButtonText = if (TextUtils.isEmpty(null)) getString(android.R.string.ok) else null
            val negativeButtonText = if (TextUtils.isEmpty(null)) getString(android.R.string.cancel) else null
            val rationaleRequest = AppSettingsDialog.Builder(this)
                .setRationale(rationale)
                .setTitle(rationaleTextToShow)
                .setPositiveButton(positiveButtonText)
                .setNegativeButton(negativeButtonText)
                .setRequestCode(RC_SETTINGS_SCREEN)
                .build()
            rationaleRequest.show()
            return
        }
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
            it.clear();
        };
    }

    //easy permission methods
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // The framework handler runs first, then the results go to EasyPermissions with this
        // activity.
        super.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        );
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        );

    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // checkNotification runs again through @AfterPermissionGranted once all are granted.
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        requestPermissionsIfNeeded(perms)
    }

}
