/*
 * Holds the search screen's state in LiveData and ObservableField values, seeds a default date
 * range on construction and turns the chosen dates and times into display text. Construction
 * writes a default SelectedDateModel to preferences, formats it through updateDateTexts and, when
 * a user id is stored, starts the ad and session coroutines. Later, refreshSelections pulls the
 * locations and the stored date from Preferences back into the LiveData the view observes.
 * Analytics Bundles are built from Preferences and the sameDropOff flag, and every one is sent
 * through logEvent.
 */
package app.ads.search

import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import androidx.browser.customtabs.CustomTabsIntent
import app.store.Preferences
import app.store.SharedPrefsStore
import app.ui.TabEventBus

import logging.AppLogger

import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.AdsData
import com.zennoto.rentalcars.dataprovider.LocationListModel
import com.zennoto.rentalcars.dataprovider.SelectedDateModel
import com.zennoto.rentalcars.network.Repository
import com.zennoto.rentalcars.user_session.body.StartSessionBody
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MainViewModel(
    context: Application,
    val repository: Repository,
    val preferences: Preferences,
    val eventBus: TabEventBus
) : ViewModel() {
    private val _pickupLocation = MutableLiveData<LocationListModel?>()
    /**
     * This exposes the same MutableLiveData object as the private backing field, so observers can
     * write to it as well as read it.
     */
    val pickupLocation: MutableLiveData<LocationListModel?> = _pickupLocation
    private val _dropoffLocation = MutableLiveData<LocationListModel>()
    val dropoffLocation: MutableLiveData<LocationListModel> = _dropoffLocation

    val application = context
    val analytics = FirebaseAnalytics.getInstance(context)

    /**
     * A value of 0 means same drop-off in the analytics bundles, and any other value means
     * different drop-off; ResultHandler posts this value as a tab position.
     */
    val sameDropOff = ObservableField(0)
    val homeAction = MutableLiveData<Int>()
    val pickupDateText = MutableLiveData<String>()
    val dropoffDateText = MutableLiveData<String>()
    val startTimeText = MutableLiveData<String>()
    val endTimeText = MutableLiveData<String>()
    val pickupLocationData = MutableLiveData<LocationListModel>()
    val dropoffLocationData = MutableLiveData<LocationListModel>()
    val dateRangeText = MutableLiveData<String>()

    internal val _ads = MutableLiveData<List<AdsData>>()
    /** True when no ad of the app's own could be shown: the partner pop-up stands in. */
    val externalAd = MutableLiveData<Boolean>()
    var retryCount = 0
    var sessionRetryCount = 0
    var adsRetryCount = 0
    /**
     * This is a read-only view of _ads; _ads is internal, so code in the same module can post
     * results into it.
     */
    val ads: LiveData<List<AdsData>> = _ads

    val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    private val analyticsLogger: FirebaseAnalytics

    init {
        // The default range sets pickup to tomorrow and drop-off three days after that; if today
        // is day D, pickup is D+1 and drop-off is D+4, with times 12pm and 1pm.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, +1)
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val pickup = sdf.format(calendar.time)
        calendar.add(Calendar.DAY_OF_YEAR, +3)
        val drop = sdf.format(calendar.time)

        // The model is saved as JSON under date_model through a cast, so preferences must be a
        // SharedPrefsStore or a ClassCastException is thrown here.
        var selectedDateModel = SelectedDateModel(
            pickup,
            drop,
            "12pm",
            "1pm"
        )
        (preferences as SharedPrefsStore).prefs.edit()
            .putString("date_model", Gson().toJson(selectedDateModel)).apply()
        updateDateTexts(selectedDateModel)
        analyticsLogger = FirebaseAnalytics.getInstance(context)
        // With no stored user id (-1), nothing loads until loadAdsData, loadRecentSearches or
        // refreshAds is called.
        if (preferences.getUserId() != -1) {
            loadAdsData()
            loadRecentSearches()
        }
    }

    fun sendSearchEvent(selectedDate: SelectedDateModel?) {
        val bundle = Bundle().apply {
            putString("location", preferences.pickUpLoc?.name)
            putString("date", selectedDate?.startDate)
            putString("dropoff_date", selectedDate?.endDate)
            putString("time", selectedDate?.startTime)
            putString("dropoff_time", selectedDate?.endTime)
            putString("text", application.getString(R.string.search_text_ad))
        }
        // When the value is 0, only the pickup location is kept; any other value also adds
        // dropoff_location.
        if (sameDropOff.get() == 0) {
            bundle.putString("location", preferences.pickUpLoc?.name)
        } else {
            bundle.putString("dropoff_location", preferences.dropOffLoc?.name)
        }
        bundle.putString(
            "type",
            if (sameDropOff.get() == 0) "Same Drop-off" else "Different Drop-off"
        )
        // A missing region is logged as the text null rather than being left out.
        bundle.putString("region", preferences.getRegion()?.countryCode ?: "null")
        logEvent(
            bundle, "search_button_clicked"
        )
    }

    fun loadRecentSearches() {
        // This runs on viewModelScope, so the loader is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            AdSessionLoader(this@MainViewModel).load()
        }
    }

    fun loadAdsData() {
        viewModelScope.launch {
            SessionIdFetcher(this@MainViewModel).fetch()
        }
    }

    fun openUrlInChrome(url: String?) {
        if (url?.length != 0 && url != null) {
            AppLogger.logger.log("mainurl = $url")
            val customTabsIntent = CustomTabsIntent.Builder().build()
            (customTabsIntent.intent as Intent).run {
                try {
                    // Pinning the Chrome package means a device without Chrome throws on launch;
                    // the catch prints the trace and nothing opens. NEW_TASK is needed because the
                    // launch uses the Application context, not an Activity.
                    setPackage("com.android.chrome")
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    customTabsIntent.launchUrl(application, Uri.parse(url))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    fun logEvent(bundle: Bundle, event: String) {
        analyticsLogger.logEvent(event, bundle)
    }

    fun trackAdImpression(ad: AdsData) = logAdImpression(ad)

    suspend fun hitImpressionUrl(url: String) = ImpressionFetcher(this, url).fetch()

    suspend fun updateClickToActivity(body: StartSessionBody) = SessionStarter(body, this).start()

    fun refreshContent() = refreshSelections()

    fun refreshAds() = loadRecentSearches()

    fun logAdImpression(ad: AdsData) {
        val bundle = Bundle().apply {
            // Unlike sendSearchEvent, a missing region here defaults to us and USD.
            putString("region", preferences.getRegion()?.countryCode ?: "us")
            putString("currency", preferences.getRegion()?.currencyCode ?: "USD")
            putString("type", "pop_up_ad")
            putString("provider", ad.site)
            putString("location", pickupLocationData.value?.name ?: "")
        }
        // For same drop-off, location is replaced with the preferences pickup name, which may be
        // null; otherwise the LiveData pickup name stays and dropoff_location is added.
        if (sameDropOff.get() == 0) {
            bundle.putString("location", preferences.pickUpLoc?.name)
        } else {
            bundle.putString("dropoff_location", preferences.dropOffLoc?.name)
        }
        logEvent(
            bundle, "ad_impression_native"
        )
    }

    /**
     * Times are handled first because each date text appends the current time text. For example,
     * 12pm ends in pm, becomes "12 PM", parses with hh a and formats back as "12 PM", while 1pm
     * formats as "01 PM". Dates print as MMM dd in the device locale, which gives text like "MMM
     * dd, 12 PM".
     */
    @SuppressLint("SimpleDateFormat")
    fun updateDateTexts(dateModel: SelectedDateModel) {
        try {
            val startTime = dateModel.startTime
            val endTime = dateModel.endTime
            val startDate = dateModel.startDate
            val endDate = dateModel.endDate

            try {
                val inFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val date1 = SimpleDateFormat("MMM dd", Locale.getDefault())

                // The English locale keeps the AM and PM markers parseable whatever the device
                // language is.
                val inFormatTime = SimpleDateFormat("hh a", Locale.ENGLISH)

                if (startTime?.endsWith("am", true) == true || startTime?.endsWith("pm", true) == true) {
                    val time1 = inFormatTime.parse(
                        "${startTime.replace("am", "").replace("pm", "").trim()} ${
                            if (startTime.endsWith(
                                    "am",
                                    true
                                )
                            )
                                "AM"
                            else
                                "PM"
                        }"
                    )
                    // A time that doesn't end in am or pm leaves the previous startTimeText in
                    // place.
                    startTimeText.value = inFormatTime.format(time1!!)
                }
                if (endTime?.endsWith("am", true) == true || endTime?.endsWith("pm", true) == true) {
                    val time2 = inFormatTime.parse(
                        "${endTime.replace("am", "").replace("pm", "").trim()} ${
                            if (endTime.endsWith(
                                    "am",
                                    true
                                )
                            )
                                "AM"
                            else
                                "PM"
                        }"
                    )
                    endTimeText.value = inFormatTime.format(time2!!)
                }

                val time1 = startTimeText.value ?: ""
                val time2 = endTimeText.value ?: ""

                if (startDate != null) {
                    val date = inFormat.parse(startDate)
                    date?.let { pickupDateText.value = date1.format(it) + ", $time1" }
                }

                if (endDate != null) {
                    val date = inFormat.parse(endDate)
                    date?.let { dropoffDateText.value = date1.format(it) + ", $time2" }
                }

                // A null date keeps that side's earlier text, and a side that was never set prints
                // as null in the template.
                dateRangeText.value =
                    "${pickupDateText.value} - ${dropoffDateText.value}"

            } catch (e: Exception) {
                // A parse failure stops the remaining steps, while fields already set earlier in
                // this call keep their new values.
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun refreshSelections() {
        // Date texts are rebuilt only when a selected date is stored; otherwise they keep their
        // previous values.
        pickupLocationData.value = preferences.pickUpLoc
        dropoffLocationData.value = preferences.dropOffLoc
        preferences.selectedDate?.let {
            updateDateTexts(it)
        }

        AppLogger.logger.log("refreshing location = ${pickupLocationData.value?.name} && ${dropoffLocationData.value?.name}")
    }

    companion object {
        fun fetchAds(viewModel: MainViewModel) {
            // Unlike the loaders above, this runs on Dispatchers.IO, but it is still in
            // viewModelScope, so clearing the ViewModel cancels it.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                AdSearchLauncher(viewModel).search()
            }
        }

        /**
         * Values ap and rail map to airport; null, addr and any other value give city.
         */
        fun toPlaceType(viewModel: MainViewModel, placeType: String?): String {
            var pickUptype = "city"
            if (placeType != null) {
                when (placeType) {
                    "ap", "rail" -> pickUptype = "airport"//airport
                    "addr" -> {}
                }
            }
            return pickUptype
        }
    }

    private val job = Job()
    /**
     * This scope has its own Job, separate from viewModelScope, so clearing the ViewModel does not
     * cancel its coroutines unless job is cancelled.
     */
    val scope = CoroutineScope(job + Dispatchers.IO)

}
