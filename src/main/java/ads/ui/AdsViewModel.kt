/*
 * Builds a native-ad search request from stored preferences and holds the ad view's observable
 * state. startAdSearch reads the region, session, dates and locations from SharedPrefsStore and
 * stops at the first failed precondition. When all checks pass, it launches LoadNativeAdsCoroutine
 * with two request bodies. With no stored session id, it starts AdSessionCoroutine instead.
 * sendImpression builds an absolute impression URL and hands it to ImpressionCoroutine, and every
 * launch goes through the androidx viewModelScope, so it is cancelled when the view model is
 * cleared.
 */
package ads.ui

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope as libViewModelScope
import app.store.Preferences
import app.store.SharedPrefsStore
import com.zennoto.rentalcars.dataprovider.AdInputData
import com.zennoto.rentalcars.dataprovider.AdInputData2
import com.zennoto.rentalcars.dataprovider.AdLoc
import com.zennoto.rentalcars.dataprovider.AdsData
import com.zennoto.rentalcars.dataprovider.SidModel
import com.zennoto.rentalcars.network.Repository
import com.google.firebase.analytics.FirebaseAnalytics
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.AppLogger

class  AdsViewModel (
    val preferences: Preferences,
    val context: Application,
    val repository: Repository
): ViewModel(){
    var adsFetchCount: Int = 0
    var adsFetchLimit: Int = 0
    /**
     * Zero means startAdSearch validates only the pick-up location; any other value also requires
     * a valid drop-off location.
     */
    val modeFlag = ObservableField<Int>(0)
    val startLocation = ObservableField<String>("")
    val endLocation = ObservableField<String>("")
    val isLoading = ObservableField<Boolean>(true)
    val hasError = ObservableField<Boolean>(false)
    val adsResultLiveData: MutableLiveData<List<AdsData>?> = MutableLiveData()
    /**
     * This is the same object as adsResultLiveData, so observers and writers share one LiveData.
     */
    val adsResult = adsResultLiveData
    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    private val sessionLiveData = MutableLiveData<SidModel?>()
    /**
     * Public alias of the private sessionLiveData; it is the same MutableLiveData, so callers can
     * also post to it.
     */
    val session = sessionLiveData

    val impressionLiveData = MutableLiveData<Boolean?>()
    val impression = impressionLiveData
    val headline = ObservableField<String>("")
    val description = ObservableField<String>("")
    val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    private val viewModelJob = Job()
    /**
     * A separate IO scope exposed as scope; the launches in this class use the androidx
     * viewModelScope instead, which is not tied to viewModelJob.
     */
    private val viewModelScope = CoroutineScope(viewModelJob+Dispatchers.IO)
    val scope = viewModelScope

    companion object{
        fun startAdSearch(viewModel: AdsViewModel) {
            // Throws ClassCastException if preferences is any other Preferences implementation.
            val preferences = viewModel.preferences as SharedPrefsStore
            val region = preferences.region
            val countryCode = region?.countryCode ?: ""
            // The search goes on only when adsAvailability is exactly true; a null region or a
            // null flag ends it here.
            if(region?.adsAvailability != true) return
            val session = preferences.sessionIdAds?.sid ?: ""
            // Without a session id, only the session flow is started and no search request is
            // built in this call.
            if (session.isEmpty()) {
                viewModel.launchSessionFlow()
            }
            else {
                // Manage Dates
                val selectedDate = preferences.selectedDate
                val pickUpTime = selectedDate?.startTime
                val dropOffTime = selectedDate?.endTime
                // Missing dates default to tomorrow and the day after, as ISO strings that match
                // dateFormatter.
                var pickUpDate = selectedDate?.startDate ?: LocalDate.now().plusDays(1L).toString()
                var dropOffDate = selectedDate?.endDate ?: LocalDate.now().plusDays(2L).toString()
                try {
                    val pickUpDateTime = LocalDate.parse(pickUpDate, viewModel.dateFormatter)
                    val today = LocalDate.now()
                    // A pick-up date of today or earlier moves both dates forward: a pick-up today
                    // with a drop-off in five days becomes tomorrow and the day after, which drops
                    // the longer span. An unparsable date is logged and kept as it is.
                    if(pickUpDateTime.isBefore(today) || pickUpDateTime.isEqual(today)) {
                        pickUpDate = today.plusDays(1L).toString()
                        dropOffDate = today.plusDays(2L).toString()
                    }
                } catch (e: Exception) { e.printStackTrace() }
                val pickUpLoc = preferences.pickUpLoc
                val dropOffLoc = preferences.dropOffLoc
                // Validate
                if(pickUpLoc?.kayakType.isNullOrEmpty()) { // Local location matching
                    if(pickUpLoc?.loctype.isNullOrEmpty() || (pickUpLoc?.loctype != "city"
                                && pickUpLoc?.loctype != "ap")) {
                        return
                    }
                }
                else if(pickUpLoc?.kayakType != "city" && pickUpLoc?.kayakType != "ap") {
                    return
                }
                // Drop-off is validated only in a non-zero mode; in mode 0 its AdLoc is still
                // built from whatever is stored.
                if((viewModel.modeFlag.get() ?: 0) != 0) {
                    if(dropOffLoc?.kayakType.isNullOrEmpty()) { // Local location matching
                        if(dropOffLoc?.loctype.isNullOrEmpty() || (dropOffLoc?.loctype != "city"
                                    && dropOffLoc?.loctype != "ap")) {
                            return
                        }
                    }
                    else if(dropOffLoc?.kayakType != "city" && dropOffLoc?.kayakType != "ap") {
                        return
                    }
                }
                val pickUp = AdLoc(
                    type = toLocationType(pickUpLoc?.kayakType),
                    id = pickUpLoc?.kayakId
                )
                val dropOff = AdLoc(
                    type = toLocationType(dropOffLoc?.kayakType),
                    id = dropOffLoc?.kayakId
                )
                // Manage Timings: convert "9am"/"3pm" to an hour of the day, 12 when missing or unreadable
                var pickUpDateTime = 12
                var dropOffDateTime = 12
                // Both conversions share one try, so if the pick-up time fails to parse, the
                // drop-off also stays 12. For example, "9am" gives 9, "12am" gives 0, "12pm" gives
                // 12 and "3pm" gives 15.
                try {
                    pickUpDateTime = if(pickUpTime?.contains("am") == true) {
                        val time = Integer.parseInt(pickUpTime.replace("am",""))
                        if (time == 12) 0 else time
                    }
                    else if(pickUpTime?.contains("pm") == true) {
                        val time = Integer.parseInt(pickUpTime.replace("pm",""))
                        if (time == 12) time else time + 12
                    } else
                        12
                    dropOffDateTime = if(dropOffTime?.contains("am") == true) {
                        val time = Integer.parseInt(dropOffTime.replace("am",""))
                        if (time == 12) 0 else time
                    }
                    else if(dropOffTime?.contains("pm") == true) {
                        val time = Integer.parseInt(dropOffTime.replace("pm",""))
                        if (time == 12) time else time + 12
                    } else
                        12
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Two request bodies are built from the same values, one with drop-off location
                // and time and one with pick-up data only; both go to LoadNativeAdsCoroutine.
                val adInputData1 = AdInputData(
                    startDate = pickUpDate,
                    endDate = dropOffDate,
                    pickupLocation = pickUp,
                    dropoffLocation = dropOff,
                    pickupTime = pickUpDateTime,
                    dropoffTime = dropOffDateTime
                )
                val adInputData = AdInputData2(
                    startDate = pickUpDate,
                    endDate = dropOffDate,
                    pickupLocation = pickUp,
                    pickupTime = pickUpDateTime
                )
                // Start Ads Loading
                viewModel.libViewModelScope.launch {
                    LoadNativeAdsCoroutine(viewModel, session, adInputData1, adInputData, countryCode).run()
                }
            }
        }

        /**
         * Maps "ap" and "rail" to "airport" and every other value, null included, to "city".
         */
        fun toLocationType(sdkType: String?): String {
            return when (sdkType){
                "ap" -> "airport"
                "rail" -> "airport"
                "addr" -> "city"
                else -> "city"
            }
        }
    }

    /**
     * Starts AdSessionCoroutine on the view model's lifecycle scope, so it is cancelled when the
     * view model is cleared.
     */
    fun launchSessionFlow() {
        libViewModelScope.launch {
            AdSessionCoroutine(this@AdsViewModel).run()
        }
    }

    /**
     * The impression URL is treated as relative and prefixed with the region's domain. With no
     * stored region or no impression URL, nothing is sent.
     */
    fun sendImpression(ads: AdsData?) {
        val impressionUrl = ads?.impressionUrl
        val logger = AppLogger.logger
        logger.tag("INLINE_ADS")
        logger.log("IMPRESSION_URL = $impressionUrl")
        val region = preferences.region
        if (region != null && impressionUrl != null) {
            try {
                // A null fullDomainName leaves the impression URL unprefixed.
                val base = region.fullDomainName ?: ""
                val completeImpressionUrl = base + impressionUrl
                logger.tag("INLINE_ADS")
                logger.log("IMPRESSION_URL = $completeImpressionUrl")
                libViewModelScope.launch {
                    ImpressionCoroutine(this@AdsViewModel, completeImpressionUrl).run()
                }
            } catch (e: Exception) { e.printStackTrace() }
        }
    }
}
