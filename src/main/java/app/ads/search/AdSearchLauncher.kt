/*
 * Checks stored settings and, when ads may run, builds two ad request bodies and starts
 * NativeAdsLoader with them. search() passes its gates in order: the region's ads flag, a
 * non-empty ads session id, a pickup of type city or ap, and the same check on the drop-off when
 * sameDropOff is nonzero. Any failed gate returns without sending a request. Dates are moved into
 * the future and hours turned into 24-hour form before the bodies are filled.
 */
package app.ads.search

import androidx.lifecycle.viewModelScope
import app.store.SharedPrefsStore
import com.zennoto.rentalcars.dataprovider.AdInputData
import com.zennoto.rentalcars.dataprovider.AdInputData2
import com.zennoto.rentalcars.dataprovider.AdLoc
import java.time.LocalDate
import kotlinx.coroutines.launch

/**
 * Builds the ad request bodies from the stored region, session id, dates
 * and locations, and launches the ad request in the view model's scope.
 */
class AdSearchLauncher(private val owner: MainViewModel) {

    suspend fun search() {
        // The cast throws ClassCastException if preferences holds any other store type.
        val preferences = owner.preferences as SharedPrefsStore
        val region = preferences.region
        val countryCode = region?.countryCode ?: ""
        // A null region or a null flag also ends the search here.
        if (region?.adsAvailability != true) return

        val adsSessionId = preferences.sessionIdAds?.sid ?: ""

        // A missing sid counts as empty too, so recent searches load instead of ads.
        if (adsSessionId.isEmpty()) {
            owner.loadRecentSearches()
            return
        }

        /**
         * 1. Date range
         */
        val kayakDate  = preferences.selectedDate
        val startTime  = kayakDate?.startTime
        val endTime    = kayakDate?.endTime
        var startDate  = kayakDate?.startDate ?: LocalDate.now().plusDays(1).toString()
        var endDate    = kayakDate?.endDate   ?: LocalDate.now().plusDays(2).toString()

        try {
            val parsedStart = LocalDate.parse(startDate, owner.dateFormatter)
            val today       = LocalDate.now()
            // A start of today or earlier resets both dates. For example, a stored start of today
            // becomes tomorrow, and the end becomes the day after, whatever end was stored. An
            // unparsable start keeps the stored dates.
            if (parsedStart.isBefore(today) || parsedStart.isEqual(today)) {
                startDate = today.plusDays(1).toString()
                endDate   = today.plusDays(2).toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        /**
         * 2. Pickup / drop-off locations
         */
        val pickUpLoc  = preferences.pickUpLoc
        val dropOffLoc = preferences.dropOffLoc

        if (pickUpLoc == null) return

        // kayakType, when set, decides alone; loctype is checked only when kayakType is null or
        // empty.
        if (!pickUpLoc.kayakType.isNullOrEmpty()) {
            if (pickUpLoc.kayakType != "city" && pickUpLoc.kayakType != "ap") return
        } else {
            if (pickUpLoc.loctype.isNullOrEmpty() ||
                (pickUpLoc.loctype != "city" && pickUpLoc.loctype != "ap")
            ) return
        }

        if ((owner.sameDropOff.get() ?: 0) != 0) {
            // A null dropOffLoc fails both checks and returns.
            if (dropOffLoc?.kayakType.isNullOrEmpty()) {
                if (dropOffLoc?.loctype.isNullOrEmpty() ||
                    (dropOffLoc?.loctype != "city" && dropOffLoc?.loctype != "ap")
                ) return
            } else {
                if (dropOffLoc?.kayakType != "city" && dropOffLoc?.kayakType != "ap") return
            }
        }

        val pickUpAdLoc  = AdLoc(MainViewModel.toPlaceType(owner, pickUpLoc.kayakType),  pickUpLoc.kayakId)
        // With sameDropOff at zero the drop-off is never checked and may be null, which gives an
        // AdLoc with null parts.
        val dropOffAdLoc = AdLoc(MainViewModel.toPlaceType(owner, dropOffLoc?.kayakType),  dropOffLoc?.kayakId)

        /**
         * 3. Time parsing
         */
        var pickUpTime = 12
        var dropOffTime = 12

        try {
            // For example, 7pm gives 19, 12pm stays 12 and 12am gives 0; a time with no am or pm
            // suffix gives 12. If toInt throws on the start time, both hours stay 12.
            pickUpTime = when {
                startTime?.contains("am") == true ->
                    startTime.replace("am", "").toInt().let { if (it == 12) 0 else it }
                startTime?.contains("pm") == true ->
                    startTime.replace("pm", "").toInt().let { if (it != 12) it + 12 else it }
                else -> 12
            }
            dropOffTime = when {
                endTime?.contains("am") == true ->
                    endTime.replace("am", "").toInt().let { if (it == 12) 0 else it }
                endTime?.contains("pm") == true ->
                    endTime.replace("pm", "").toInt().let { if (it != 12) it + 12 else it }
                else -> 12
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        /**
         * 4. Build request bodies
         */
        val sameDropOffRequest = AdInputData(
            startDate = startDate,
            endDate = endDate,
            pickupLocation = pickUpAdLoc,
            dropoffLocation = dropOffAdLoc,
            pickupTime = pickUpTime,
            dropoffTime = dropOffTime
        )
        // This body carries no drop-off location or time.
        val differentDropOffRequest = AdInputData2(
            startDate = startDate,
            endDate = endDate,
            pickupLocation  = pickUpAdLoc,
            pickupTime = pickUpTime
        )

        // Sends the request bodies from a coroutine in the view model's scope
        owner.viewModelScope.launch {
            NativeAdsLoader(
                owner,
                adsSessionId,
                sameDropOffRequest,
                differentDropOffRequest,
                countryCode
            ).load()
        }
    }
}
