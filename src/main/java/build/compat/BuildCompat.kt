package build.compat

import android.os.Build
import android.os.ext.SdkExtensions

import java.util.Locale

/**
 * Each SDK_ field is computed once, when the object is first loaded, and is 0 on devices older
 * than Android R.
 */
object BuildCompat {
    /**
     * Value looked up for Android R, or 0 when the device is older than Android R.
     */
    @JvmField
    val SDK_R = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) else 0

    /**
     * Value looked up for Android S, or 0 when the device is older than Android R.
     */
    @JvmField
    val SDK_S = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S) else 0

    /**
     * Value looked up for Android T, or 0 when the device is older than Android R.
     */
    @JvmField
    val SDK_T = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SdkExtensions.getExtensionVersion(
        Build.VERSION_CODES.TIRAMISU) else 0

    /**
     * Value looked up for Ad Services, or 0 when the device is older than Android R.
     */
    @JvmField
    val SDK_AD_SERVICES = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SdkExtensions.getExtensionVersion(
        1000000) else 0

    /**
     * Check device for pre-release named API compatibility.
     *
     *
     * The client should first confirm that the object has non-`null`
     * [android.os.Build.VERSION.CODENAME] and that the device's
     * [android.os.Build.VERSION.SDK_INT] is older than than the version that the named
     * API levels were introduced in.
     *
     *
     * If this method returns `true`, the client may enable
     * functionality specific to the pre-release named API.
     *
     *
     * If this method returns `true`, clients should fail gracefully
     * if called on a device with a higher API level than expected.
     *
     * @param codename The pre-release codename to check for compatibility pre-release SDK named SDKs.
     */
    @JvmStatic
    fun isAtLeastCodename(codename: String, buildCodename: String): Boolean {
        // Release builds report REL as their codename; any other value marks a preview build.
        if ("REL" == buildCodename) {
            // if the build code-name is REL, this is a release SDK and not pre-release.
            return false
        }
        // Known codenames get a rank; unknown ones are compared alphabetically below.
        val version1 = if (buildCodename.uppercase(Locale.ROOT) == "BAKLAVA") 0 else null
        // Both names are upper-cased with Locale.ROOT, so neither letter case nor the device
        // locale affects the result.
        val version2 = if (codename.uppercase(Locale.ROOT) == "BAKLAVA") 0 else null
        // Both codenames have a rank: compare the ranks. With the single rank 0, BAKLAVA checked
        // against BAKLAVA gives true.
        return if (version1 != null && version2 != null) {
            version1 >= version2
        } else if (version1 == null && version2 == null) {
            buildCodename.uppercase(
                Locale.ROOT).compareTo(codename.uppercase(Locale.ROOT)) >= 0
        } else {
            // Only one codename has a rank. The result is true when the build's codename is the
            // ranked one, and false when only the requested one is.
            version1 != null
        }
    }

    /**
     * Check device for pre-release Android S API compatibility.
     *
     *
     * Clients should first confirm that the object has non-`null`
     * [android.os.Build.VERSION.CODENAME] and that the device's
     * [android.os.Build.VERSION.SDK_INT] is older than than the version that S was
     * introduced in.
     *
     *
     * If this method returns `true`, the client may enable
     * functionality specific to the pre-release Android S API.
     *
     *
     * If this method returns `true` clients should fail gracefully if called on a
     * device with a higher API level than expected.  Code run on official Android S SDK devices
     * will be *greater* than the pre-release named version.
     */
    @JvmStatic
    val isAtLeastS: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && isAtLeastCodename(
            "S",
            Build.VERSION.CODENAME)
}
