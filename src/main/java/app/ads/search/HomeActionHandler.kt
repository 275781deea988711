/*
 * Reacts to values delivered from the search fragment's view model, casting each value to the type
 * its kind expects. Kind 0 takes a home action code: search, open a location picker, open the
 * calendar, or open flights or hotels in the browser. It then resets the action to 0. Kind 1 takes
 * a list of ads, records an impression for the best-ranked one and shows it in an inline dialog.
 * Kind 2 shows a popup ad when true; any other kind refreshes content and ads when true.
 */
package app.ads.search

import androidx.appcompat.app.AlertDialog
import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.ads.click.AdClickListener
import app.store.SharedPrefsStore
import app.ui.AppUtils
import com.facebook.appevents.AppEventsLogger
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.AdsData
import com.zennoto.rentalcars.notification.adsContents
import com.zennoto.rentalcars.ui.calendar.CalendarActivity4
import com.zennoto.rentalcars.ui.main.MainActivity4
import com.zennoto.rentalcars.ui.searchmain.SearchMainActivity4
import app.databinding.AdDialogBinding
import databinding.PopupAdDialogBinding
import kotlinx.coroutines.launch

class HomeActionHandler(
    private val fragment: SearchFragment,
    private val kind: Int
) : Function1<Any?, Unit> {

    override operator fun invoke(value: Any?) {
        when (kind) {

            // The cast throws if the value is not an Int. A value of 0 means no pending action and
            // is ignored, including the 0 written back below.
            0 -> {value as Int
                if (value != 0) {

                    val deeplinkDomainFallback = "http://www.kayak.com/"
                    val userIdFallback = "fallback_m4ac"

                    // Codes outside 1 to 6 do nothing here but still reset the action to 0.
                    when (value) {
                        1 -> {

                            val context = fragment.requireContext()

                            val logger = AppEventsLogger.newLogger(context)

                            // A Throwable from the event call goes to the crash shield instead of
                            // propagating, so the search below still runs.
                            if (!CrashShieldHandler.isObjectCrashing(logger)) {
                                try {
                                    logger.logEvent("fb_mobile_search", null)
                                } catch (t: Throwable) {
                                    CrashShieldHandler.handleThrowable(t, logger)
                                }
                            }

                            Log.d("AnalyticsDebug", "Firing: Search Event")
                            // Raised before any check, so it stays set even when a toast is shown
                            // instead of starting a search.
                            fragment.isNavigatingToDetail = true
                            val temPos = MainActivity4.Companion.instanceCount
                            // The tab position (null counts as 0) is stored in the shared counter
                            // and passed on as the tabpos extra. A position of 0 means same
                            // drop-off.
                            MainActivity4.Companion.instanceCount = fragment.viewModel.sameDropOff.get()?:0
                            val pickUpLoc = (fragment.preferences as SharedPrefsStore).getPickUpLoc()
                            val dropOffLoc = (fragment.preferences as SharedPrefsStore).getDropOffLoc()
                            val selectedDate = (fragment.preferences as SharedPrefsStore).getSelectedDate()
                            // Position 0 needs only a pick-up location. Any other position also
                            // needs a drop-off, and a missing pick-up is reported before a missing
                            // drop-off.
                            if (MainActivity4.Companion.instanceCount == 0) {
                                if (pickUpLoc != null) {
                                    // The search event is sent only when the search activity
                                    // actually starts, with the saved dates, which may be null.
                                    fragment.viewModel.sendSearchEvent(selectedDate)
                                    val intent = Intent(fragment.requireActivity(), SearchMainActivity4::class.java)
                                    intent.putExtra("tabpos", MainActivity4.Companion.instanceCount)
                                    fragment.startActivity(intent)
                                } else {
                                    Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.please_ensure_pickup_location_is_selected),Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                if (pickUpLoc != null && dropOffLoc != null) {
                                    fragment.viewModel.sendSearchEvent(selectedDate)
                                    val intent = Intent(fragment.requireActivity(), SearchMainActivity4::class.java)
                                    intent.putExtra("tabpos", MainActivity4.Companion.instanceCount)
                                    fragment.startActivity(intent)
                                } else if (pickUpLoc == null) {
                                    Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.please_ensure_pickup_location_is_selected),Toast.LENGTH_SHORT).show()
                                } else {
                                    Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.please_ensure_dropoff_location_is_selected),Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                        2 ->{
                            // Codes 2 and 3 pass 0 and 1 to openDestination, which decides what
                            // each index selects.
                            fragment.openDestination(0)
                        }
                        3 ->{
                            fragment.openDestination(1)
                        }
                        4 ->{
                            fragment.isNavigatingToDetail = true
                            val intent = Intent(fragment.requireActivity(), CalendarActivity4::class.java)
                            // Goes through the fragment's result launcher so the calendar's result
                            // returns to the fragment.
                            fragment.resultLauncher.launch(intent)
                        }
                        5 ->{
                            fragment.isNavigatingToDetail = true

                            fun getFlightsBase(): String {
                                val region = (fragment.preferences as SharedPrefsStore).getRegion()
                                val fullDomain = region?.fullDomainName ?: deeplinkDomainFallback

                                // Prefix "in" and force https
                                val cleanUrl = (fullDomain + "in").replace("http://", "https://")

                                // A stored id of -1 puts the fallback token into enc_cid. Flights
                                // and hotels differ only in the final url path.
                                val userId = (fragment.preferences as SharedPrefsStore).getUserId().takeIf { it != -1 }?.toString() ?: userIdFallback

                                return "${cleanUrl}?a=YOUR_AFFILIATE_ID&encoder=27_1&enc_cid=$userId&enc_pid=deeplink&url=/flights/"
                            }

                            fragment.viewModel.openUrlInChrome(getFlightsBase())

                        }
                        6 ->{

                            fragment.isNavigatingToDetail = true

                            fun getHotelsBase(): String {
                                val region = (fragment.preferences as SharedPrefsStore).getRegion()
                                val fullDomain = region?.fullDomainName ?: deeplinkDomainFallback

                                // Prefix "in" and force https
                                val cleanUrl = (fullDomain + "in").replace("http://", "https://")

                                val userId = (fragment.preferences as SharedPrefsStore).getUserId().takeIf { it != -1 }?.toString() ?: userIdFallback

                                return "${cleanUrl}?a=YOUR_AFFILIATE_ID&encoder=27_1&enc_cid=$userId&enc_pid=deeplink&url=/hotels/"
                            }

                            fragment.viewModel.openUrlInChrome(getHotelsBase())

                        }
                    }
                    // Reset so the same code is not handled again; the check above skips this 0.
                    fragment.viewModel.homeAction.value = 0
                }
            }

            1 -> { value as List<AdsData>?
                if (value.isNullOrEmpty()) return
                // Picks the lowest rank, counting a null rank as 1, and the first such ad on ties.
                // For example, ranks [3, null, 2] pick the second ad.
                val d = (value.minBy { it.rank ?: 1 })

                val viewModel = fragment.viewModel
                val impressionUrl = d.impressionUrl
                val region = (viewModel.preferences as SharedPrefsStore).getRegion()
                // Without a saved region no impression is recorded, but the dialog still shows.
                // The try covers building the URL, tracking and launching; the request itself runs
                // later inside the coroutine.
                if (region != null) {
                    try {
                        val fullImpressionUrl = (region.fullDomainName ?: "") + impressionUrl
                        val logger = timber.log.Timber.Forest
                        // A Timber tag applies only to the next log call, so the d() below carries
                        // it.
                        logger.tag("INLINE_ADS")
                        logger.d("IMPRESSION_URL = $fullImpressionUrl")
                        viewModel.trackAdImpression(d)
                        viewModel.viewModelScope.launch {
                            viewModel.hitImpressionUrl(fullImpressionUrl)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                val dialogView = AdDialogBinding.inflate(fragment.layoutInflater)
                val builder = AlertDialog.Builder(fragment.requireActivity(), R.style.PersonalizeBottomSheetDialogTransparent)

                builder.setView(dialogView.root)
                val adDialog = builder.create()
                adDialog.show()

                //  Button Clicks
                dialogView.adCard.setOnClickListener(
                    AdClickListener(fragment, d, adDialog, 3)
                )

                // Kind 0 only raises the navigating flag and dismisses.
                dialogView.closeButton.setOnClickListener(
                    AdDialogClickListener(fragment, adDialog, 0)
                )

                //  Setting values from the ad
                dialogView.headlineText.text = d.headline
                dialogView.descriptionText.text = d.description
                dialogView.siteText.text = d.site

                // Padding parameters are stripped and the remainder is appended to the region
                // domain. A null logo leaves only the domain.
                val logoUrl = (d.logoUrl ?: "").replace("&padX=5&padY=5", "")
                val logoRegion = (fragment.preferences as SharedPrefsStore).getRegion()
                if (logoRegion != null) {
                    try {
                        val img = ((logoRegion.fullDomainName ?: "") + logoUrl)
                        timber.log.Timber.d("adslogo $img")
                        AppUtils.loadSvgWithDecoder(dialogView.imageView91, fragment.requireActivity(), img)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }

            2 -> {value as Boolean
                // False does nothing. The flag is raised before the popup is built.
                if (value) {
                    fragment.isNavigatingToDetail = true
                    // One of these three drawable ids is picked at random for the image.
                    val adImages = arrayOf(2131231004, 2131231005, 2131231006)

                    val popupView = PopupAdDialogBinding.inflate(fragment.layoutInflater)
                    val builder = AlertDialog.Builder(fragment.requireActivity(), R.style.PersonalizeBottomSheetDialogTransparent)

                    builder.setView(popupView.root)
                    val popupDialog = builder.create()

                    // View deal uses kind 1, which builds the external search URL from saved
                    // preferences. Close uses kind 2, which only dismisses.
                    popupView.viewDealButton.setOnClickListener(
                        AdDialogClickListener(fragment, popupDialog, 1)
                    )

                    popupView.closeButton.setOnClickListener(
                        AdDialogClickListener(fragment, popupDialog, 2)
                    )

                    popupView.adImage.setImageResource(adImages.random())

                    // A random entry whose title and message are string resource ids.
                    val content = fragment.requireContext().adsContents().random()
                    popupView.titleText.text = fragment.getString(content.title)
                    popupView.messageText.text = fragment.getString(content.message)

                    popupDialog.show()

                    // After showing, the window is stretched to full width, wrapped to content
                    // height and centred.
                    val attributes = popupDialog.window!!.attributes
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
                    popupDialog.window!!.attributes = attributes
                    popupDialog.window?.setGravity(Gravity.CENTER)

                    timber.log.Timber.d("showing external ad")
                }
            }

            else -> {value as Boolean
                // Only true refreshes, content before ads; false is ignored.
                if(value == true){
                    fragment.viewModel.refreshContent()
                    fragment.viewModel.refreshAds()
                }
            }

            }
    }
}
