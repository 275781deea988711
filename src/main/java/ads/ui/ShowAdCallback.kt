/*
 * Handles results delivered to the ad screen, selected by kind: a result code that may close the
 * screen, a loaded ad list, and a session-ready flag. For the ad list, it tracks the ad named in
 * the opening notification, or shows every ad in the adapter if none matches. For the flag, it
 * builds a car-search query from the stored pick-up and drop-off choices and hands it to the
 * activity to open.
 */
package ads.ui

import com.zennoto.rentalcars.dataprovider.AdsData
import com.zennoto.rentalcars.ui.ad.ShowAdActivity
import app.ui.AppUtils

class ShowAdCallback(
    private val activity: ShowAdActivity,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val result = p1 as Int
                // Only a result of 1 closes the screen; any other value is ignored.
                if (result == 1) {
                    activity.onBackPressed()
                }
            }

            1 -> {
                val adsList = p1 as List<AdsData>?
                val notiAdList = activity.notificationData?.ad
                // A null or empty list changes nothing, not even the impression tracking below.
                if (!adsList.isNullOrEmpty()) {
                    // Matching uses the exact, case-sensitive headline, and the first match wins.
                    val activeAd = adsList.find { item ->
                        item.headline.equals(notiAdList?.headline, ignoreCase = false)
                    }
                    activity.trackAdImpression()
                    activity.seenAds.add(0)
                    // Without a match, the adapter's contents are replaced wholesale, which is why
                    // it is cleared first and then refreshed with notifyDataSetChanged.
                    if (activeAd != null) {
                        activity.viewModel.sendImpression(activeAd)
                        activity.trackAdClick(activeAd)
                    } else {
                        val viewModel = activity.viewModel
                        viewModel.isLoading.set(false)
                        viewModel.hasError.set(true)
                        val adsAdapter = activity.adapterLazy.value as AdsAdapter
                        adsAdapter.ads.clear()
                        adsAdapter.ads.addAll(adsList)
                        adsAdapter.notifyDataSetChanged()
                    }

                }
            }

            else -> {
                val did = p1 as Boolean
                // A false flag leaves the loading state untouched.
                if (!did) return

                val viewModel = activity.viewModel
                viewModel.isLoading.set(false)

                val pickUpCode = activity.preferences.getPickUpLoc()?.ap ?: "JFK"
                // Drop-off falls back to the pick-up code, which itself falls back to a fixed
                // code, so a single-location search still fills both fields.
                val dropOffCode = activity.preferences.getDropOffLoc()?.ap ?: pickUpCode
                // Dashes are removed, so a yyyy-MM-dd date becomes yyyyMMdd.
                val pickUpDate = activity.preferences.getSelectedDate()?.startDate?.replace("-", "")
                val dropOffDate = activity.preferences.getSelectedDate()?.endDate?.replace("-", "")
                val pickUpTime = AppUtils.convertTo24Hour(activity.preferences.getSelectedDate()?.startTime)
                val dropOffTime = AppUtils.convertTo24Hour(activity.preferences.getSelectedDate()?.endTime)
                // A stored id of -1 counts as no user and is replaced by a fixed token.
                val uid = activity.preferences.getUserId().takeIf { it != -1 }?.toString() ?: "fallback_m4ac"

                val finalUrl = buildString {
                    append("https://www.autorentals.com/cars/search?cid=YOUR_CID")
                    append("&location=$pickUpCode")
                    append("&pickupLocation=$pickUpCode")
                    append("&dropoffLocation=$dropOffCode")
                    append("&oneway=no")
                    append("&pickupDate=$pickUpDate")
                    append("&pickupTime=$pickUpTime")
                    append("&dropoffDate=$dropOffDate")
                    append("&dropoffTime=$dropOffTime")
                    append("&irs=1")
                    append("&tpm=$uid")
                    append("&view&carGroup&ar_search_source=2")
                    append("&pst=A")
                    append("&pstid=452")
                    append("&dst=")
                    append("&dstid=")
                    append("&show_partner_logo=0")
                }

                activity.openInChrome(finalUrl)
            }
        }
    }
}
