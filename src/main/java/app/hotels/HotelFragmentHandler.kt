/*
 * Turns events from the hotel screen into actions on its HotelFragment, which observes search
 * actions through a kind 0 handler. For the outcome of a search, that handler creates a kind 1 and
 * a kind 2 handler itself. Opening the destination, date or guest screen starts the fragment's
 * matching result launcher. A search reads the destination, dates and guests from preferences,
 * builds a deep-link URL and passes it on. The URL handler opens the URL, records analytics and
 * starts a session on the view model's scope, and a failed check becomes a toast.
 */
package app.hotels

import android.content.Intent
import android.widget.Toast
import app.store.SharedPrefsStore
import app.ui.AppUtils
import app.ui.HotelSearchAction
import androidx.core.os.bundleOf
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.ui.hotels.CalendarHotelActivity
import com.zennoto.rentalcars.ui.hotels.GuestsActivity
import com.zennoto.rentalcars.ui.hotels.HotelLocActivity
import com.zennoto.rentalcars.user_session.body.StartSessionBody
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import kotlinx.coroutines.launch
import logging.AppLogger
import com.facebook.appevents.InternalAppEventsLogger

// kind 0 handles search screen actions, 1 opens a search URL, anything else shows an error message
class HotelFragmentHandler(private val fragment: HotelFragment, private val kind: Int) : (Any?) -> Unit {
    /**
     * kind picks what value must be: a HotelSearchAction for 0, a URL String for 1 and a message
     * String otherwise. A String kind with anything else throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when(kind){
            0 ->{
                // as? turns any value that is not an action, null included, into null, which falls
                // to the empty else branch and does nothing.
                when (value as? HotelSearchAction) {
                    HotelSearchAction.OpenDestination -> {
                        fragment.launchingExternal = true
                        val intent = Intent(fragment.requireActivity(), HotelLocActivity::class.java)
                        // Each open action uses its own launcher, so the result reaches the
                        // HotelSearchResultHandler kind registered for that screen.
                        fragment.locationLauncher.launch(intent)
                    }
                    HotelSearchAction.OpenDates -> {
                        fragment.launchingExternal = true
                        val intent = Intent(fragment.requireActivity(), CalendarHotelActivity::class.java)
                        fragment.calendarLauncher.launch(intent)
                    }

                    HotelSearchAction.OpenGuests -> {
                        fragment.launchingExternal = true
                        val intent = Intent(fragment.requireActivity(), GuestsActivity::class.java)
                        fragment.guestsLauncher.launch(intent)
                    }

                    HotelSearchAction.Search -> {
                        // Set before the checks; if a check fails, kind 2 clears it again.
                        fragment.launchingExternal = true
                        val vm = fragment.viewModel
                        val context = fragment.requireContext()
                        
                        val onConfirm = HotelFragmentHandler(fragment, 1)
                        val onError = HotelFragmentHandler(fragment, 2)
                        
                        val prefs = vm.preferences as SharedPrefsStore
                        val destinationModel = prefs.hotelDestination
                        
                        // The checks run in the order destination, dates, guests, and only the
                        // first failure is shown; dates and guests are judged by the view model's
                        // display text, not by the stored models.
                        if (destinationModel == null) {
                            onError(context.getString(R.string.invalid_location))
                        } else if (!vm.dateText.get().isNullOrEmpty()) {
                            if (!vm.guestsText.get().isNullOrEmpty()) {
                                val hotelDate = prefs.hotelDateModel
                                val hotelGuests = prefs.hotelGuests
                                
                                val dateStart = hotelDate.start
                                val dateEnd = hotelDate.end
                                val guests = hotelGuests.totalGuest
                                val adults = hotelGuests.adults
                                val rooms = hotelGuests.rooms
                                val children = hotelGuests.children

                                val domainName = prefs.region?.fullDomainName
                                // A region's domain is used as given except that http becomes
                                // https; with no region the built-in default is used, also changed
                                // to https.
                                val baseUrl = (domainName ?: "http://www.kayak.com/").replace("http://","https://")
                                // A stored user id of -1 is replaced by a fixed fallback string;
                                // any other id is sent as its decimal text.
                                val cid = if (prefs.userId == -1) "fallback_m4ac" else prefs.userId.toString()

                                // After /hotels/ the path holds the stripped entity key, the
                                // start, the end, then counts with unit suffixes; for example, 2
                                // adults, 1 room and 0 children end it with
                                // 2adults/1rooms/0children.
                                val url = StringBuilder().append(baseUrl)

                                    .append("in?a=YOUR_AFFILIATE_ID&encoder=27_1&enc_cid=")
                                    .append(cid).append("&enc_pid=deeplink&url=/hotels/")
                                    .append(destinationModel.getStrippedEntityKey())
                                    .append("/").append(dateStart).append("/")
                                    .append(dateEnd).append("/")
                                    .append(adults).append("adults/")
                                    .append(rooms).append("rooms/")
                                    .append(children).append("children")

                                AppLogger.log("Searching for Hotels with URL = $url")
                                // Passed on as a plain String, which kind 1 casts back.
                                onConfirm(url.toString())
                            } else {
                                onError(context.getString(R.string.invalid_guest))
                            }
                        } else {
                            onError(context.getString(R.string.invalid_date))
                        }
                    }

                    else -> {}
                }
            }
            1 ->{
                val url = value as String
                // The tab opens before any logging, so an error in the logging below comes after
                // the tab is already open.
                AppUtils.openInChromeTab(fragment.requireContext(), url)
                val params = bundleOf(
                    "type" to "hotel_button",
                    "screen_name" to "hotel_screen"
                )
                AppUtils.logExitClick(fragment, fragment.firebaseAnalytics, params)
                val appEventsLogger = InternalAppEventsLogger(fragment.viewModel.context, null)
                // The event is skipped while the crash shield marks this logger as crashing, and
                // any throwable from logEvent goes to the shield instead of the caller.
                if (!CrashShieldHandler.isObjectCrashing(appEventsLogger)) {
                    try {
                        appEventsLogger.logEvent("fb_mobile_search", null)
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, appEventsLogger)
                    }
                }
                // route, fbclid and msclkid keep their default values
                val sessionBody = StartSessionBody(
                    user_id = (fragment.preferences as SharedPrefsStore).userId,
                    tag = "deeplink",
                    type =
                        when ((fragment.preferences as SharedPrefsStore).notifLabel) {
                            "push" -> "push"
                            "local" -> "local"
                            else -> (fragment.preferences as SharedPrefsStore).organic
                        },
                    vertical = "hotel",
                    country_code = (fragment.preferences as SharedPrefsStore).region?.countryCode,
                    gclid = (fragment.preferences as SharedPrefsStore).gclid,
                    attribution = (fragment.preferences as SharedPrefsStore).attribution
                )

                // type passes "push" and "local" through and uses the organic value
                // for any other label. The session starts without blocking the click.
                fragment.viewModel.scope.launch {
                    StartSessionCoroutine(sessionBody, fragment.viewModel).run()
                }
            }
            else -> {
                // Any other kind takes a message String and shows it as a short toast; nothing was
                // launched, so the next stop is not logged as an external launch.
                fragment.launchingExternal = false
                val message = value as String
                // Uses requireContext, so a detached fragment throws IllegalStateException here.
                Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
