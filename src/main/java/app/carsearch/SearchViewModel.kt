/*
 * Drives a car-rental search screen. It reads the saved session, dates, times, locations and
 * region from the preferences store, turns them into a date summary and 0–23 hour values, and
 * launches fetch objects on viewModelScope. Each fetch object receives this view model, so the
 * LiveData fields and the retry and timing counters here are shared state between it and those
 * objects. startResultsSearch needs a session id and falls back to fetchSid when there is none.
 * Timing fields, retry counters and region data are turned into Firebase Analytics events, and
 * onCleared releases the handler, the IO job and the countdown timer.
 */
package app.carsearch

import android.app.Application
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import logging.AppLogger
import app.store.Preferences
import app.store.SharedPrefsStore
import app.ui.AppUtils
import app.ui.ConsumableValue
import app.ui.ViewUtils
import app.util.MathUtils
import com.zennoto.rentalcars.dataprovider.AdInputData
import com.zennoto.rentalcars.dataprovider.AdInputData2
import com.zennoto.rentalcars.dataprovider.AdLoc
import com.zennoto.rentalcars.dataprovider.AdsData
import com.zennoto.rentalcars.dataprovider.CarModel
import com.zennoto.rentalcars.dataprovider.ErrorDetails
import com.zennoto.rentalcars.dataprovider.FilterModel
import com.zennoto.rentalcars.dataprovider.KeyTabModel
import com.zennoto.rentalcars.dataprovider.LocationListModel
import com.zennoto.rentalcars.network.Repository
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The preferences argument must really be a SharedPrefsStore, because most methods cast it to that
 * type and the cast throws otherwise; context is used for analytics and for sort labels.
 */
class SearchViewModel(

    @JvmField val preferences: Preferences,
    val context: Application,
    val repository: Repository
) : ViewModel() {

    val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    companion object {
        // Kept in the companion because a DateTimeFormatter is immutable and thread-safe;
        // loadInlineAds uses it to check the saved start date, which must be in year-month-day
        // form.
        private val dateFormatter: DateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd")

    }

    // Error code as LiveData for UI updates
    private val errorCodeData = MutableLiveData<Int>()
    /**
     * Returns the same mutable object, so observers can also write to it; setErrorCode is the path
     * this class uses.
     */
    val errorCodeLiveData: MutableLiveData<Int> get() = errorCodeData

    // Maps a location type to the type expected by the ads request
    private fun normalizeLocType(type: String?): String {
        // Only "ap" and "rail" become "airport"; every other value, including null, becomes
        // "city". For example "rail" gives "airport" and "addr" or null gives "city".
        return when (type) {
            "ap" -> "airport"
            "city" -> "city"
            "rail" -> "airport"
            "addr" -> "city"
            else -> "city"
        }
    }


    /**
     * Posts to the main looper; onCleared passes a null token to removeCallbacksAndMessages, which
     * drops everything still queued here.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Parent of scope; cancelling it in onCleared is the only shown way work started in scope is
     * stopped, since scope is not tied to viewModelScope.
     */
    private val job = Job()
    /**
     * Work launched here runs on the IO dispatcher, off the main thread.
     */
    val scope = CoroutineScope(job + Dispatchers.IO)


    // State management
    @JvmField val countdownEnabled = MutableLiveData(true)
    val countdownEnabledLive get() = countdownEnabled

    /**
     * Stays 0 until resetCountdown sets it to countdownTotal.
     */
    @JvmField val timeRemaining = MutableLiveData(0)
    val timeRemainingLive get() = timeRemaining

    val showTimer = MutableLiveData(false)
    val showTimerLive get() = showTimer

    val showLoading = MutableLiveData<Boolean>()
    val showLoadingLive get() = showLoading

    /**
     * sendNoResultEvent reads the list inside this wrapper to decide whether a no-result event is
     * logged.
     */
    val searchResults = MutableLiveData<ConsumableValue<List<CarModel>>>()
    val searchResultsLive get() = searchResults

    val keyTabs = MutableLiveData<ConsumableValue<List<KeyTabModel>>>()
    val keyTabsLive get() = keyTabs

    val kayakState = MutableLiveData<ConsumableValue<List<Int>>>()
    val kayakStateLive get() = kayakState

    val sidState = MutableLiveData<ConsumableValue<List<AdsData>>>()
    val sidStateLive get() = sidState

    val adsResult = MutableLiveData<ConsumableValue<List<AdsData>>>()

    /**
     * Set by startResultsSearch to the formatted pickup and drop-off text, or to the raw pickup
     * date if formatting fails.
     */
    val dateSummary = MutableLiveData<String>()

    val errorMessage = MutableLiveData<Boolean>()
    /**
     * Holds the latest filtering coroutine so refreshSearch can cancel it before starting another.
     */
    private var searchJob: Job? = null

    val resultsRefresh = MutableLiveData<ConsumableValue<Boolean>>()

    /**
     * Set once in init from the saved ads list, or to an empty list when the session is judged
     * expired.
     */
    val currencyState = MutableLiveData<ConsumableValue<List<AdsData>?>>()

    // Filter handling
    init {
        // With no saved session the created time is 0, and AppUtils.isPreferenceExpired decides
        // what that means for the ads list.
        val currentPreference = preferences.sessionId
        val createdTime = currentPreference?.sidCreatedTime ?: 0L
        if (AppUtils.isPreferenceExpired(createdTime, preferences)) {
            currencyState.value = ConsumableValue(emptyList())
        } else {
            currencyState.value = ConsumableValue(preferences.adsList)
        }
    }

    var selectedFilters: List<Int> = emptyList()
    var adStartDays: Int = 30
    @JvmField var adEndDays: Int = 30

    /**
     * lastRetryCount, errorRetryCount and retryCount are summed into retry_count in both analytics
     * events; only retryCount is reset here, in startResultsSearch.
     */
    var lastRetryCount = 0
    var errorRetryCount = 0
    var countDownTimer: CountDownTimer? = null

    var pendingResults = 0
    var noResultRetryCount = 0

    var pendingCalls = 0
    var pendingTimeouts = 0


    /**
     * 12000 ms at a 25 ms tick interval is 12000 / 25 = 480 ticks, the same figure as
     * countdownTotal.
     */
    @JvmField val countdownMillis = 12000
    @JvmField val countdownInterval = 25
    @JvmField val countdownTotal = 480

    var isSearchPending = false
    var retryCount = 0

    /**
     * Epoch milliseconds compared with searchStartTime; a value of 0 means not recorded and makes
     * the matching duration in sendResultFoundEvent 0.
     */
    var firstResultTime: Long = 0
    var fullResultTime: Long = 0

    val eventAnalytics: FirebaseAnalytics =
        FirebaseAnalytics.getInstance(context)

    fun logAnalyticsEvent(bundle: Bundle, event: String) {
        eventAnalytics.logEvent(event, bundle)
    }

    /**
     * Falls back to "us" and "USD" when the store has no region.
     */
    fun trackNativeAdImpression() {
        val bundle = Bundle()
        val store = (preferences as SharedPrefsStore)

        val region = store.region?.countryCode ?: "us"
        val currency = store.region?.currencyCode ?: "USD"

        bundle.putString("region", region)
        bundle.putString("currency", currency)
        bundle.putString("page", "result_screen")
        bundle.putString("type", "native_ad")

        logAnalyticsEvent(bundle, "ad_impression_native")
    }


    fun startResultsSearch() {
        val prefs = (preferences as SharedPrefsStore)

        // An empty string stands for a missing session here.
        val sid = prefs.sessionId?.sid ?: ""

        // Without a session, fetchSid fetches one and its collector starts this search again.
        if (sid.isEmpty()) {
            fetchSid()
            return
        }

        // Reset before the fetch starts so the retry total and the timing events describe this
        // search only.
        retryCount = 0
        searchStartTime = System.currentTimeMillis()

        val selectDate = prefs.selectedDate
        var pickupTimeValue = selectDate?.startTime
        var dropTimeValue = selectDate?.endTime
        var pickupDateString = selectDate?.startDate
        var dropDateString = selectDate?.endDate

        val safePickupDate = pickupDateString ?: ""
        val safeDropDate = dropDateString ?: ""

        // Local instances are not shared between calls; SimpleDateFormat is not thread-safe.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val dayFormat = SimpleDateFormat("EEE", Locale.getDefault())
        val monthFormat = SimpleDateFormat("dd MMM", Locale.getDefault())
        // Locale.ENGLISH keeps the am/pm markers parseable and printable whatever the device
        // locale is.
        val inputTimeFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
        val outputTimeFormat = SimpleDateFormat("hh a", Locale.ENGLISH)

        // Stays 12 when a time is missing or ends with neither am nor pm.
        var hourPickupInt = 12
        var hourDropInt = 12

        try {
            // Example: "9pm" gives time "9", hour 9 + 12 = 21, parses "9:00 pm" and prints "09
            // PM", stored as "09PM". "12am" gives hour 0 and "12pm" stays 12.
            pickupTimeValue?.let {
                if (it.endsWith("am", ignoreCase = true)) {
                    val time = it.replace("am", "")
                    hourPickupInt = time.toInt()
                    if (hourPickupInt == 12) hourPickupInt = 0
                    val parsed = inputTimeFormat.parse("$time:00 am")
                    val formatted = outputTimeFormat.format(parsed)
                    pickupTimeValue = formatted.replace(" ", "")
                } else if (it.endsWith("pm", ignoreCase = true)) {
                    val time = it.replace("pm", "")
                    hourPickupInt = time.toInt()
                    if (hourPickupInt != 12) hourPickupInt += 12
                    val parsed = inputTimeFormat.parse("$time:00 pm")
                    val formatted = outputTimeFormat.format(parsed)
                    pickupTimeValue = formatted.replace(" ", "")
                }
            }

            // Same conversion as the pickup time, applied to the drop-off time.
            dropTimeValue?.let {
                if (it.endsWith("am", ignoreCase = true)) {
                    val time = it.replace("am", "")
                    hourDropInt = time.toInt()
                    if (hourDropInt == 12) hourDropInt = 0
                    val parsed = inputTimeFormat.parse("$time:00 am")
                    val formatted = outputTimeFormat.format(parsed)
                    dropTimeValue = formatted.replace(" ", "")
                } else if (it.endsWith("pm", ignoreCase = true)) {
                    val time = it.replace("pm", "")
                    hourDropInt = time.toInt()
                    if (hourDropInt != 12) hourDropInt += 12
                    val parsed = inputTimeFormat.parse("$time:00 pm")
                    val formatted = outputTimeFormat.format(parsed)
                    dropTimeValue = formatted.replace(" ", "")
                }
            }

            // Keeps the raw string unless parsing succeeds; a parsed date becomes a short weekday
            // name, then the two-digit day and the short month name.
            var formattedPickupDate = safePickupDate
            pickupDateString?.let {
                val parsed = inputFormat.parse(it)

                if (parsed != null) {
                    val dayOfWeek = dayFormat.format(parsed)
                    val dayOfMonth = monthFormat.format(parsed)
                    formattedPickupDate = "$dayOfWeek $dayOfMonth"
                }
            }

            var formattedDropDate = safeDropDate
            dropDateString?.let {
                val parsed = inputFormat.parse(it)

                if (parsed != null) {
                    val dayOfWeek = dayFormat.format(parsed)
                    val dayOfMonth = monthFormat.format(parsed)
                    formattedDropDate = "$dayOfWeek $dayOfMonth"
                }
            }

            // The shape is "<pickup date>, <pickup time> - <drop date>, <drop time>"; a null time
            // is interpolated as the text null.
            dateSummary.value =
                "$formattedPickupDate, $pickupTimeValue - $formattedDropDate, $dropTimeValue"
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure in the time or date parsing above, including a non-numeric hour, lands
            // here and shows only the raw pickup date.
            dateSummary.value = safePickupDate
        }

        // Stored in fields rather than locals, so they remain on the view model after this call.
        pickupLocation = prefs.pickUpLoc
        dropLocation = prefs.dropOffLoc

        AppLogger.logger.debug("pickloc $pickupLocation")
        AppLogger.logger.debug("droploc $dropLocation")

        val pickupCtid = pickupLocation?.ctid
        // A dropoffType of 0 is reported as "Same Drop-off" in sendResultFoundEvent; then no
        // drop-off ids are taken and empty strings are sent.
        val dropCtid = if (dropoffType != 0) dropLocation?.ctid else null
        val dropApiCode = if (dropoffType != 0) dropLocation?.apicode else null
        val regionCode = prefs.region?.countryCode ?: "us"
        val locCode = pickupLocation?.apicode

        viewModelScope.launch {
            // The object is built with this view model and run through its invoke operator;
            // missing ids and codes are passed as empty strings.
            CarSearchInitialiseFetch(
                this@SearchViewModel,
                safeDropDate,
                hourDropInt,
                pickupCtid ?: "",
                safePickupDate,
                hourPickupInt,
                sid,
                regionCode,
                dropCtid ?: "",
                locCode ?: "",
                dropApiCode ?: ""
            )()
        }
    }

    //fetch sessionId
    fun fetchSid() {
        // Runs fetchSession in viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch {
            fetchSession()
        }
    }

    //Ads Impression

    fun trackImpression(ad: AdsData?) {
        // A null ad or impression URL is interpolated into the URL as the text null.
        val impressionUrl = ad?.impressionUrl

        val prefs = (preferences as SharedPrefsStore)
        val region = prefs.region

        // Nothing is tracked without a region, because the URL is built on the region's domain.
        if (region != null) {
            try {
                val urlBase = region.fullDomainName ?: ""
                val url = "$urlBase$impressionUrl"

                AppLogger.logger.info("INLINE_ADS")
                AppLogger.logger.debug("IMPRESSION_URL = $url")

                // This calls the String overload of trackImpression, not this method again.
                viewModelScope.launch {
                    trackImpression(url)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //NO RESULT Event
    fun sendNoResultEvent(errorCode: Int) {
        // Sums every retry counter; for example 1 + 2 + 0 reports "3".
        val totalRetries = retryCount + errorRetryCount + lastRetryCount

        AppLogger.logger.debug(
            "EVENJT: Total Retry Attempts: retrycount=$retryCount, errorRetryCount=$errorRetryCount, lastRetryCount=$lastRetryCount, Total=$totalRetries"
        )

        val list = searchResults.value?.value

        // Logs only when no results are held; a null wrapper counts as empty.
        if (list.isNullOrEmpty()) {

            val bundle = Bundle()
            bundle.putString("error_code", errorCode.toString())
            bundle.putString("retry_count", totalRetries.toString())

            val prefs = (preferences as SharedPrefsStore)
            // The location may be null when no pickup is saved, while a missing region is sent as
            // the text "null".
            bundle.putString("location", prefs.pickUpLoc?.name)
            bundle.putString("region", prefs.region?.countryCode ?: "null")

            logAnalyticsEvent(bundle, "noresult_found")
        }
    }

    fun sendResultFoundEvent(
        errorCode: Int, isComplete: String?
    ) {
        val totalRetries = retryCount + errorRetryCount + lastRetryCount

        AppLogger.logger.debug(
            "EVENJT: Total Retry Attempts: retrycount=$retryCount, errorRetryCount=$errorRetryCount, lastRetryCount=$lastRetryCount, Total=$totalRetries"
        )

        // The millisecond difference is divided by 1000.0 before MathUtils.toSeconds; for example
        // a first result 2500 ms after the start passes 2.5.
        val firstResultDiffSec = if (firstResultTime > 0) {
            MathUtils.toSeconds((firstResultTime - searchStartTime) / 1000.0)
        } else 0

        val fullResultDiffSec = if (fullResultTime > 0) {
            MathUtils.toSeconds((fullResultTime - searchStartTime) / 1000.0)
        } else 0

        // Only positive when the full result came after the first one; otherwise 0 is reported.
        val timeBetweenFirstAndFullSec = if (fullResultTime > firstResultTime) {
            MathUtils.toSeconds((fullResultTime - firstResultTime) / 1000.0)
        } else 0

        AppLogger.logger.debug(
            "SearchTime : sendResultFoundEvent -> firstResultDiffSec: %d, fullResultDiffSec: %d, timeBetweenFirstAndFullSec: %d",
            firstResultDiffSec,
            fullResultDiffSec,
            timeBetweenFirstAndFullSec
        )

        val bundle = Bundle()
        bundle.putString("error_code", errorCode.toString())
        bundle.putString("retry_count", totalRetries.toString())
        bundle.putString("iscomplete", isComplete)
        bundle.putString("first_result", firstResultDiffSec.toString())
        bundle.putString("full_result", fullResultDiffSec.toString())
        bundle.putString("time_taken", timeBetweenFirstAndFullSec.toString())

        val prefs = (preferences as SharedPrefsStore)
        bundle.putString("location", prefs.pickUpLoc?.name)
        bundle.putString("region", prefs.region?.countryCode ?: "null")
        bundle.putString(
            "type", if (dropoffType == 0) "Same Drop-off" else "Different Drop-off"
        )

        logAnalyticsEvent(bundle, "result_found")
    }

    fun startCountdown() {
        if (countdownEnabled.value == true) {
            // An existing timer makes this return at once, so the loading and timer flags are not
            // set again on that path.
            if (countDownTimer != null) return
            countDownTimer = CountdownTimerImpl(
                this,
                countdownMillis.toLong(),
                countdownInterval.toLong()
            ).apply { start() }
        }
        // Set even when the countdown is disabled, so the loading state still shows.
        showLoading.value = true
        showTimer.value = true
    }

    fun resetCountdown() {
        // Cancelled and cleared so the next startCountdown may create a fresh timer.
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
        timeRemaining.value = countdownTotal
        countdownEnabled.value = false
        showTimer.value = false
        showLoading.value = false
    }

    fun searchBySearchId(searchId: String) {

        val regionStore = (preferences as SharedPrefsStore)

        // Session ID
        val sid = regionStore.sessionId?.sid ?: ""
        // Currency
        val currency = regionStore.region?.currencyCode ?: "USD"
        // Country code
        val countryCode = regionStore.region?.countryCode ?: "us"

        // Logs the search id, not the session id the label names.
        AppLogger.logger.debug("sid =>$searchId")

        viewModelScope.launch {
            // The session id may be empty here; this method does not fetch a new session.
            SearchFetchCoroutine(
                this@SearchViewModel,
                searchId,
                sid,
                currency,
                countryCode
            ).fetch()
        }
    }

    fun startSearch(offset: Int, searchId: String) {
        val regionStore = (preferences as SharedPrefsStore)

        // Session ID
        val sid = regionStore.sessionId?.sid ?: ""

        // Currency
        val currency = regionStore.region?.currencyCode ?: "USD"

        // Country code
        val countryCode = regionStore.region?.countryCode ?: "us"

        AppLogger.logger.debug("sid =>$searchId")

        viewModelScope.launch {
            // Runs the offset-based fetch through its invoke operator, with the same session,
            // currency and country fallbacks as searchBySearchId.
            CarSearchFetch(

                this@SearchViewModel,
                searchId,
                sid,
                offset,
                currency,
                countryCode
            )()
        }
    }

    // Builds the sort tabs from a map of sort keys to result positions
    fun updateSortTabs(sortMap: Any?) {
        // The map is serialised with Gson and read back as a JSONObject whose values must be
        // arrays of ints. A null map gives "null", which JSONObject rejects; an empty map makes
        // names() return null, which fails the non-null JSONArray declaration. In both cases the
        // catch leaves keyTabs unchanged.
        try {
            val json = Gson().toJson(sortMap)
            val jsonObject = JSONObject(json)
            val keys: JSONArray = jsonObject.names()
            val tabs = ArrayList<KeyTabModel>()
            val length = keys.length()
            for (i in 0 until length) {
                val key = keys.getString(i)
                AppLogger.logger.debug("sortmapkeys = $key")
                val positionsArray: JSONArray = jsonObject.getJSONArray(key)
                val positions = ArrayList<Int>()
                (0 until positionsArray.length()).forEach {
                    positions.add(positionsArray.getInt(it))
                }
                // The label gets an upper-case first letter; an empty label is kept as it is.
                var label = ViewUtils.getSortKeyLabel(context, key!!)
                if (label.length > 0) {
                    label = label[0].uppercaseChar() + label.substring(1)
                }
                tabs.add(KeyTabModel(label, positions, key))
            }
            // asReversed gives the tabs in the reverse of the order names() returned.
            keyTabs.value = ConsumableValue(tabs.asReversed())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun refreshSearch() {
        try {
            // Cancelling first means only the latest filter run keeps going; it runs on the IO
            // scope, not viewModelScope.
            searchJob?.cancel() // cancel any previously running search
            searchJob = scope.launch {
                CarListFilter(this@SearchViewModel).filterCars()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    var sidValue: String? = null

    var pickupLocation: LocationListModel? = null

    var dropLocation: LocationListModel? = null
    /**
     * 0 means the car is returned where it was picked up; any other value makes the drop-off
     * location count in searches and ad checks.
     */
    var dropoffType = 0
    var searchIdValue: String? = null
    var filterModel: FilterModel? = null
    // the server's reason when it refuses the search (error code 8 then ends it)
    var errorDetails: ErrorDetails? = null


    /**
     * viewModelScope is cancelled by the framework; this releases the handler, the IO job and the
     * timer, which it does not cover.
     */
    override fun onCleared() {
        mainHandler.removeCallbacksAndMessages(null)
        job.cancel()
        countDownTimer?.cancel()
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun setErrorCode(code: Int) {
        // Update the LiveData
        errorCodeData.value = code
    }

    fun loadInlineAds() {

        val prefs = (preferences as SharedPrefsStore)
        val region = prefs.region
        val operatingCountry = region?.countryCode ?: ""

        // Ads load only when the region says they are available; adsAvailability being null also
        // skips them.
        if (region != null && region.adsAvailability == true) {

            // ============================================
            // --- Load data from preferences ---
            // ============================================
            val selectDate = prefs.selectedDate

            val startTimeStr = selectDate?.startTime
            val endTimeStr = selectDate?.endTime

            // Missing dates default to tomorrow and the day after; LocalDate.toString prints
            // year-month-day, matching dateFormatter.
            var startDateStr = selectDate?.startDate ?: LocalDate.now().plusDays(1).toString()
            var endDateStr = selectDate?.endDate ?: LocalDate.now().plusDays(2).toString()

            try {
                val startDate = LocalDate.parse(startDateStr, dateFormatter)
                val today = LocalDate.now()

                // A start date of today or earlier moves both dates to tomorrow and the day after;
                // a parse failure keeps the saved strings as they are.
                if (startDate.isBefore(today) || startDate.isEqual(today)) {
                    startDateStr = today.plusDays(1).toString()
                    endDateStr = today.plusDays(2).toString()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Uses the separate ads session, not the search session used by startResultsSearch.
            val msid = prefs.sessionIdAds?.sid ?: ""

            // The checks below use kayakType when it is set and loctype otherwise; anything other
            // than "city" or "ap" ends the method without loading ads.
            val pickupLocationPref = prefs.pickUpLoc
            val dropoffLocationPref = prefs.dropOffLoc


// For pickup location
            if (pickupLocationPref?.kayakType.isNullOrEmpty()) {
                // if kayakType empty, check loctype
                if (pickupLocationPref?.loctype.isNullOrEmpty() || (pickupLocationPref?.loctype != "city" && pickupLocationPref?.loctype != "ap")) return
            } else {
                // kayakType not empty, check kayakType
                if (pickupLocationPref?.kayakType != "city" && pickupLocationPref?.kayakType != "ap") return
            }

// For dropoff location, only if dropoffType != 0
            if (dropoffType != 0) {
                // The drop-off location is checked only for a different drop-off.
                if (dropoffLocationPref?.kayakType.isNullOrEmpty()) {
                    if (dropoffLocationPref?.loctype.isNullOrEmpty() || (dropoffLocationPref?.loctype != "city" && dropoffLocationPref?.loctype != "ap")) return
                } else {
                    if (dropoffLocationPref?.kayakType != "city" && dropoffLocationPref?.kayakType != "ap") return
                }
            }



            // The type comes from kayakType alone, so a pickup that passed on loctype "ap" with an
            // empty kayakType is sent as "city".
            val pickupLocation = AdLoc(
                type = normalizeLocType(pickupLocationPref?.kayakType),

                id = pickupLocationPref?.kayakId
            )
            // Built even for a same drop-off search, but only AdInputData uses it.
            val dropoffLocation = AdLoc(
                type = normalizeLocType(dropoffLocationPref?.kayakType),
                id = dropoffLocationPref?.kayakId
            )
            var startHour = 12
            var endHour = 12

            // Unlike startResultsSearch, the suffix check here is case-sensitive. Example: "12am"
            // gives 0, "3pm" gives 15, "12pm" stays 12; a failed parse keeps 12 for any hour not
            // yet converted.
            try {
                if (startTimeStr != null && startTimeStr.endsWith("am")) {
                    val parsed = startTimeStr.replace("am", "").toInt()
                    startHour = if (parsed == 12) 0 else parsed
                } else if (startTimeStr != null && startTimeStr.endsWith("pm")) {
                    val parsed = startTimeStr.replace("pm", "").toInt()
                    startHour = if (parsed == 12) 12 else parsed + 12
                }
                if (endTimeStr != null && endTimeStr.endsWith("am")) {
                    val parsed = endTimeStr.replace("am", "").toInt()
                    endHour = if (parsed == 12) 0 else parsed
                } else if (endTimeStr != null && endTimeStr.endsWith("pm")) {
                    val parsed = endTimeStr.replace("pm", "").toInt()
                    endHour = if (parsed == 12) 12 else parsed + 12
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Carries both locations and both hours; AdInputData2 carries only the pickup side.
            val adInputData1 = AdInputData(
                startDate = startDateStr,
                endDate = endDateStr,
                pickupLocation = pickupLocation,
                dropoffLocation = dropoffLocation,
                pickupTime = startHour,
                dropoffTime = endHour
            )
            val adInputData2 = AdInputData2(
                startDate = startDateStr,
                endDate = endDateStr,
                pickupLocation = pickupLocation,
                pickupTime = startHour
            )
            viewModelScope.launch {
                // Runs the ads fetch with both inputs through its invoke operator; the operating
                // country may be empty only if there is no region, which the check above already
                // excludes.
                NativeAdsFetch(
                    this@SearchViewModel,
                    msid,
                    adInputData1,
                    adInputData2,
                    operatingCountry
                )()
            }
        }
    }

    /**
     * Set by startResultsSearch and stays 0 until then, which makes the duration fields in
     * sendResultFoundEvent measure from the epoch.
     */
    var searchStartTime: Long = 0

}
