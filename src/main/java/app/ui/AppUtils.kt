package app.ui

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.FlightLocModel
import com.zennoto.rentalcars.dataprovider.RegionModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import okhttp3.OkHttpClient
import okhttp3.Request
import androidx.browser.customtabs.CustomTabsIntent
import app.network.ServerAddress
import app.store.Preferences
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.imageLoader
import coil.load
import coil.request.ImageRequest
import coil.target.ImageViewTarget
import logging.AppLogger
import androidx.core.content.ContextCompat

/**
 * Checks whether the next hour is still within the same calendar day.
 * If true, it's safe to increment the hour by 1.
 *
 * @return true if the next hour is valid (<= 23), false if it would roll over to the next day.
 */
fun isNextHourValid(): Boolean {
    val calendar = Calendar.getInstance()

    // Current hour
    val ogHour = calendar[Calendar.HOUR_OF_DAY]
    AppLogger.debug("ogHour = $ogHour")

    // Next hour
    val hour1 = (calendar[Calendar.HOUR_OF_DAY] + 1)
    AppLogger.debug("hour1 = $hour1")
    // At 22:xx the next hour is 23 and this is true. At 23:xx it is 24, so this is false only
    // during the last hour of the day.
    return hour1 <= 23
}

/**
 * Converts a 12-hour time string containing "am" or "pm"
 * to a 24-hour format string (e.g., "13:00").
 *
 * @param inputTime Input string containing "am" or "pm".
 * @return 24-hour formatted string, or "12:00" when neither marker is present.
 */
fun convertTo24Hour(inputTime: String?): String {
    // Markers are matched case-sensitively, so "PM", a missing marker or null all return "12:00".
    // The marker should follow the hour directly, as in "9pm", which becomes "9:00 pm" and then
    // "21:00".
    val inputFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH) // 12-hour format
    val outputFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)  // 24-hour format

    // Drop the marker, append ":00" and the marker again before parsing
    return if (inputTime?.contains("am") == true) {
        // "am" is checked first; "12am" becomes "12:00 am" and formats as "00:00".
        val timeWithSeconds = inputTime.replace("am", "") + ":00 am"
        outputFormat.format(inputFormat.parse(timeWithSeconds))
    } else if (inputTime?.contains("pm") == true) {
        val timeWithSeconds = inputTime.replace("pm", "") + ":00 pm"
        outputFormat.format(inputFormat.parse(timeWithSeconds))
    } else {
        "12:00"
    }
}

fun AppCompatImageView.loadSvgWithDecoder(context: Context, url: String) {
    AppLogger.debug("svgurl = $url")
    // A new loader is built on every call, and SvgDecoderFactory is the only factory registered in
    // it.
    val imageLoader = ImageLoader.Builder(context).apply {
        components {
            add(SvgDecoder.Factory())
        }
    }.build()

    val request = ImageRequest.Builder(context).apply {
        data(url)
        listener(SvgLoadListener())
        target(ImageViewTarget(this@loadSvgWithDecoder))
    }.build()
    imageLoader.enqueue(request)
}

fun ImageView.loadSvg(url: String) {
    AppLogger.debug("svgurl = $url")
    // Uses the shared loader instead of building one, so no decoder is registered here.
    val imageLoader = context.imageLoader

    val request = ImageRequest.Builder(context).apply {
            data(url)
            target(ImageViewTarget(this@loadSvg))
        }.build()
        imageLoader.enqueue(request)
}

/** Delay before the next retry, by retry count */
fun getRetryDelay(retryCount: Int): Long {
    // Delays shrink as retries grow. Counts 0 and 1 wait 4 s and 2 waits 3 s. A count of 3 or
    // more, or any negative count, waits 2 s.
    return when (retryCount) {
        0, 1 -> 4000L
        2 -> 3000L
        else -> 2000L
    }.apply {
        AppLogger.tag("DelayFlow")
        AppLogger.debug("getDelay: retry= $retryCount |  delay= $this")
    }
}

fun formatLocation(location: FlightLocModel?): String = buildString {
    // A null location gives an empty string; otherwise the text has the shape "locationname (ap)".
    if (location == null) append("")
    else {
        append(location.locationname)
        append(" (")
        append(location.ap)
        append(")")
    }
}



fun openInChromeTab(context: Context, url: String) {
    if (url.isEmpty()) return
    val intent = CustomTabsIntent.Builder().build()
    try {
      intent.intent.setPackage("com.android.chrome")
        intent.launchUrl(context, Uri.parse(url))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
// Extension on Activity/Context to log app close
fun Context.logAppClose(screenName: String, isOpeningExternalScreen: Boolean) {
    // Leaving for an external screen is not logged as a user minimize.
    if (!isOpeningExternalScreen) {
        FirebaseAnalytics.getInstance(this).logEvent("app_close", Bundle().apply {
            putString("type", "user_minimized")
            putString("screen_name", screenName)
        })
    }
}

// Extension on Fragment to call Context extension
fun Fragment.logFragmentAppClose(screenName: String, isOpeningExternalScreen: Boolean) {
    requireContext().logAppClose(screenName, isOpeningExternalScreen)
}

fun Fragment.logExitClick(firebaseAnalytics: FirebaseAnalytics, bundle: Bundle?) {
    // The bundle may be null, and the event is then logged without parameters.
    firebaseAnalytics.logEvent("exit_click", bundle)
    AppLogger.debug("Firebase Analytics: exit_click event triggered with params: $bundle")
}

fun View.hide() { visibility = View.GONE }

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Adds a debounced TextWatcher to an EditText.
 *
 * @param callback Callback for text changes
 */
fun EditText.addDebouncedTextListener(lifecycle: Lifecycle,
        callback: (String) -> Unit) {
    val scope = lifecycle.coroutineScope
    // Each call gets its own holder, so edits in one field never cancel another field's pending
    // callback.
    val job = Ref.ObjectRef<Job?>()
    addTextChangedListener(DebounceTextWatcher(job, scope, callback))
}

fun isPreferenceExpired(savedTime: Long,preferences: Preferences): Boolean {
    val nineteenMinutesMillis: Long = 19 * 60 * 1000 // 19 minutes in milliseconds
    val currentTime = System.currentTimeMillis()

    val correctedTime = if (preferences.notifLabel == "normal") {
        currentTime // Normal time, no adjustment
    } else {
        currentTime + (nineteenMinutesMillis) // Ahead by 19 minutes
    }
    // Expired once more than 19 minutes have passed. When notifLabel isn't "normal", the clock is
    // moved 19 minutes ahead. A time saved 1 minute ago then gives now+19 > now+18 and already
    // counts as expired. Only a savedTime at or after now survives.
    return correctedTime > savedTime + nineteenMinutesMillis // older than 19 minutes
}

/**
 * Resolves and stores country region info based on SIM or IP, and preferred language.
 *
 * @param preferences SharedPrefsStore instance
 * @param applicationContext Application Context
 */
fun resolveCountry(preferences: Preferences,applicationContext : Context) {
    // Runs only while no region is stored. The IP lookup completes asynchronously, so region may
    // still be null when this returns.
    if (preferences.region == null) {

        val language = Locale.getDefault().language

        val countryCode = try {
            val telephonyManager = applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            // Get SIM-based country or network-based if SIM not present
            val simCountryIso = telephonyManager.simCountryIso
            // The SIM country is tried first, then the network country except on CDMA phones. Only
            // two-letter codes are accepted, and they are lowercased.
            if (simCountryIso != null && simCountryIso.length == 2) {
                simCountryIso.lowercase(Locale.ROOT)
            } else {
                // Fallback: try network if it's not CDMA
                if (telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                    val networkCountryIso = telephonyManager.networkCountryIso
                    if (networkCountryIso != null && networkCountryIso.length == 2) {
                        networkCountryIso.lowercase(Locale.ROOT)
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            }
        } catch (e: Exception) {
            // Any failure here leaves the code empty, which sends resolution to the IP lookup.
            AppLogger.error(e)
            ""
        }

        if (countryCode.isEmpty()) {
            // Fallback to IP-based lookup
            val ipClient = OkHttpClient()
            val ipRequest = Request.Builder()
                .url(ServerAddress.url("https://api.ipify.org?format=json"))
                .build()
            ipClient.newCall(ipRequest).enqueue(LocationLookupCallback(language, preferences, applicationContext))
        } else {
            applyRegionSettings(countryCode, language, preferences, applicationContext)
        }
    }
}

/**
 * Applies country and language settings to stored preferences.
 *
 * @param countryCode 2-letter country ISO code
 * @param language 2-letter language ISO code
 * @param preferences SharedPrefsStore instance
 * @param applicationContext Application Context
 */
fun applyRegionSettings(
    countryCode: String,
    language: String,
    preferences: Preferences,
    applicationContext : Context
) {
    // Built only when no region matches or when reading the asset fails.
    val fallbackRegion by lazy {
        RegionModel(
            countryCode = countryCode,
            currency = "USD"
        )
    }

    try {
        val jsonString = ViewUtils.readAssetText(applicationContext, "kayak_countries.json")
        val gson = Gson()
        val type = object : TypeToken<List<RegionModel>>() {}.type
        val regions = gson.fromJson<List<RegionModel>>(jsonString, type)

        // Codes are compared lowercased on both sides. The matched model is changed in place:
        // supportedLanguages keeps only the device language if it is listed, otherwise "en".
        val regionModel = regions.firstOrNull {
            it.countryCode?.lowercase(Locale.ROOT) == countryCode.lowercase(Locale.ROOT)
        }?.apply {
            supportedLanguages = when {
                supportedLanguages?.contains(language) == true -> listOf(language)
                else -> listOf("en")
            }
            adsAvailability = true
            userCountryCode = countryCode
        } ?: fallbackRegion

        preferences.saveRegion(regionModel)
    } catch (e: Exception) {
        // A missing asset or unparsable JSON still stores the USD fallback, so a region is saved
        // either way.
        e.printStackTrace()
        preferences.saveRegion(fallbackRegion)
    }
}

/**
 * Attaches a click listener that only allows safe (throttled) clicks.
 *
 * @param onSafeClick Callback to invoke when a click passes the threshold
 */
fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit){
    // Each call wraps the callback in a new SafeClickListener, so throttling applies per
    // registration.
    setOnClickListener(SafeClickListener { onSafeClick(it) })
}

/**
 * Sets text color using a resource ID from the current context.
 *
 * @param colorResId Resource ID of the color
 */
fun TextView.setTextColorRes(colorResId: Int) {
    setTextColor(ContextCompat.getColor(context, colorResId))
}

/**
 * Sets greeting text based on time of day.
 *
 * @param tv Target TextView
 */
fun setGreetingText(tv: TextView) {
    // Hours 21 through 3 fall to the last branch, still the evening greeting.
    val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

    val greeting = when (hour) {
        in 4..11 -> tv.context.getString(R.string.text_good_morning)
        in 12..16 -> tv.context.getString(R.string.text_good_afternoon)
        in 17..20 -> tv.context.getString(R.string.text_good_evening)
        else -> tv.context.getString(R.string.text_good_evening)
    }

    tv.text = greeting
}

fun Activity.showToast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun Activity.showMessage(msg: String) = showToast(msg)

/**
 * The helpers above under the names their callers use (AppUtils.name(receiver, ...)).
 */
object AppUtils {
    fun isNextHourValid() = app.ui.isNextHourValid()
    fun convertTo24Hour(inputTime: String?) = app.ui.convertTo24Hour(inputTime)
    fun loadSvgWithDecoder(view: AppCompatImageView, context: Context, url: String) = view.loadSvgWithDecoder(context, url)
    fun loadSvg(view: ImageView, url: String) = view.loadSvg(url)
    fun loadImage(view: ImageView, context: Context, url: String?) = ViewUtils.loadImage(view, url)
    fun loadPng(view: ImageView, url: String?) { view.load(url) }
    fun getRetryDelay(retryCount: Int) = app.ui.getRetryDelay(retryCount)
    fun retryDelay(retryCount: Int) = app.ui.getRetryDelay(retryCount)
    fun formatLocation(location: FlightLocModel?) = app.ui.formatLocation(location)
    fun mapLocation(location: FlightLocModel?) = app.ui.formatLocation(location)
    fun openInChromeTab(context: Context, url: String) = app.ui.openInChromeTab(context, url)
    fun openUrl(context: Context, url: String) = app.ui.openInChromeTab(context, url)
    fun logAppClose(context: Context, screenName: String, isOpeningExternalScreen: Boolean) = context.logAppClose(screenName, isOpeningExternalScreen)
    fun trackScreen(context: Context, screenName: String, isOpeningExternalScreen: Boolean) = context.logAppClose(screenName, isOpeningExternalScreen)
    fun logFragmentAppClose(fragment: Fragment, screenName: String, isOpeningExternalScreen: Boolean) = fragment.logFragmentAppClose(screenName, isOpeningExternalScreen)
    fun logExitClick(fragment: Fragment, firebaseAnalytics: FirebaseAnalytics, bundle: Bundle?) = fragment.logExitClick(firebaseAnalytics, bundle)
    fun logEvent(fragment: Fragment, firebaseAnalytics: FirebaseAnalytics, bundle: Bundle?) = fragment.logExitClick(firebaseAnalytics, bundle)
    fun isPreferenceExpired(savedTime: Long, preferences: Preferences) = app.ui.isPreferenceExpired(savedTime, preferences)
    fun initialize(preferences: Preferences, applicationContext: Context) = resolveCountry(preferences, applicationContext)
    fun applyRegionSettings(countryCode: String, language: String, preferences: Preferences, applicationContext: Context) =
        app.ui.applyRegionSettings(countryCode, language, preferences, applicationContext)
    fun setOnSafeClickListener(view: View, onSafeClick: (View) -> Unit) = view.setOnSafeClickListener(onSafeClick)
    fun setGreetingText(tv: TextView) = app.ui.setGreetingText(tv)
    fun getLocalizedString(ctx: Context, key: String) = ViewUtils.translateKey(ctx, key)
    fun showToast(activity: Activity, msg: String) = activity.showToast(msg)
}
