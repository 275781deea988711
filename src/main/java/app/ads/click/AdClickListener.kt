/*
 * Handles clicks for several screens through one listener, picking the behaviour from clickType
 * and casting target, data and owner to the types that branch expects. Types 0 and 1 pass the
 * clicked provider and its button text to a ProviderCallback. Type 2 stores the chosen currency on
 * the saved region and closes the currency screen. Any other value records analytics events,
 * starts a session update in a coroutine, opens the ad's deep link in a custom tab and dismisses
 * the dialog.
 */
package app.ads.click

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import app.ads.search.SearchFragment
import app.carsearch.ProviderCallback
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import com.zennoto.rentalcars.dataprovider.AdsData
import com.zennoto.rentalcars.dataprovider.CurrencyModel
import com.zennoto.rentalcars.dataprovider.ProviderModel
import com.zennoto.rentalcars.dataprovider.RegionModel
import com.zennoto.rentalcars.ui.currency.CurrencyActivity4
import com.zennoto.rentalcars.user_session.body.StartSessionBody
import android.app.Dialog
import app.store.SharedPrefsStore
import com.facebook.appevents.InternalAppEventsLogger
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * The three Any parameters are cast inside onClick, so callers must pass the types the chosen
 * clickType branch expects; a mismatch throws ClassCastException at click time, not at
 * construction.
 */
internal class AdClickListener(
    val target: Any,
    val data: Any?,
    val owner: Any,
    val clickType: Int, // 0 = ProviderViewHolder, 1 = CarProviderViewHolder, 2 = currency selection, else = pop-up ad
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                // owner is the holder that built this listener; the price view's text is read at
                // click time, so the callback gets whatever label bind last set.
                val providerViewHolder = owner as ProviderViewHolder
                (target as ProviderCallback).onProviderSelected(
                    data as ProviderModel,
                    providerViewHolder.binding.priceView.text.toString()
                )
            }

            1 -> {
                // Same as type 0, reading the label from a CarProviderViewHolder's binding
                // instead.
                val carProviderViewHolder = owner as CarProviderViewHolder
                (target as ProviderCallback).onProviderSelected(
                    data as ProviderModel,
                    carProviderViewHolder.binding.priceView.text.toString()
                )
            }

            2 -> {
                val adapter = target as SearchOptionsAdapter
                // The adapter's data field is expected to hold the store the region is saved to.
                val prefs = adapter.data as SharedPrefsStore
                // A null region skips the currency change and the save, but the list still
                // refreshes and the screen still closes.
                val region = data as RegionModel?
                region?.currencyCode = (owner as CurrencyModel).abbreviation
                region?.let { prefs.saveRegion(it) }
                adapter.notifyDataSetChanged()
                val activity = adapter.source as CurrencyActivity4
                // The flag is set before onBackPressed runs, so any check of it during that call
                // already sees true.
                activity.backPressed = true
                activity.onBackPressed()
            }

            else -> {
                val searchFragment = target as SearchFragment
                val searchLogger = InternalAppEventsLogger(searchFragment.requireContext(), null)
                // Each event goes through the SDK's crash shield: it is skipped when the logger is
                // flagged as crashing, and any Throwable is handed to the handler instead of
                // leaving onClick.
                if (!CrashShieldHandler.isObjectCrashing(searchLogger)) {
                    try {
                        searchLogger.logEvent("fb_mobile_search", null)
                    } catch (t: Throwable) {
                        CrashShieldHandler.handleThrowable(t, searchLogger)
                    }
                }
                Log.d("AnalyticsDebug", "Firing: Search Event")
                val checkoutLogger = InternalAppEventsLogger(searchFragment.requireContext(), null)
                if (!CrashShieldHandler.isObjectCrashing(checkoutLogger)) {
                    try {
                        checkoutLogger.logEvent("fb_mobile_initiated_checkout", null)
                    } catch (t: Throwable) {
                        CrashShieldHandler.handleThrowable(t, checkoutLogger)
                    }
                }
                Log.d("AnalyticsDebug", "Firing: fb_InitiateCheckout")
                val viewModel = searchFragment.viewModel
                val ad = data as AdsData
                val preferences = viewModel.preferences
                // With no saved region this falls back to "us"; the same value goes into both the
                // click bundle and the session body.
                val countryCode = preferences.region?.countryCode ?: "us"
                val clickBundle = Bundle()
                clickBundle.putString("text", ad.bookingButtonText)
                clickBundle.putString("region", countryCode)
                clickBundle.putString("currency", preferences.region?.currencyCode ?: "USD")
                clickBundle.putString("type", "pop_up_ad")
                clickBundle.putString("provider", ad.site)
                val pickupLocationData = viewModel.pickupLocationData.value
                clickBundle.putString("location", pickupLocationData?.name ?: "")
                val sameDropOff = viewModel.sameDropOff.get()
                // When sameDropOff is exactly 0, "location" is overwritten with the saved pickup
                // name; otherwise, including null, the drop-off name is added under its own key.
                if (sameDropOff == null || sameDropOff != 0) {
                    clickBundle.putString("dropoff_location", preferences.dropOffLoc?.name)
                } else {
                    clickBundle.putString("location", preferences.pickUpLoc?.name)
                }
                // Two events are sent: a fixed exit_click, then the full click bundle under
                // "ad_click_native".
                viewModel.analytics.logEvent(
                    "exit_click",
                    bundleOf(
                        Pair("type", "pop_up_ad"),
                        Pair("screen_name", "home_screen")
                    ))
                viewModel.logEvent(clickBundle, "ad_click_native")

                val userId = preferences.userId
                val clickType = ad.site
                val notifLabel = preferences.notifLabel
                // Only the labels "push" and "local" are used as they are. Any other label, or
                // null, falls back to the organic value.
                val notifOptIn = if (notifLabel == "push") {
                    "push"
                } else if (notifLabel == "local") {
                    "local"
                } else {
                    preferences.organic
                }
                val gclid = preferences.gclid
                val attribution = preferences.attribution

                // Arguments are positional up to gclid, so their order must match the
                // StartSessionBody constructor.
                val assignSessionRequestBody = StartSessionBody(
                    userId,
                    "ads",
                    clickType,
                    notifOptIn,
                    "car",
                    countryCode,
                    gclid,
                    attribution = attribution,
                )

                // The session update runs in the view model's scope, so the browser opens without
                // waiting for it to finish.
                viewModel.scope.launch {
                    viewModel.updateClickToActivity(assignSessionRequestBody)
                }
                searchFragment.isNavigatingToDetail = true
                val savedRegion = searchFragment.preferences.region
                // The saved region's domain is preferred; without one a fixed default domain is
                // used.
                var baseUrl = savedRegion?.fullDomainName ?: "http://www.kayak.com/"
                baseUrl = baseUrl.replace("http://", "https://")
                AppLogger.logger.d("baseurl = $baseUrl")
                val completeURL = baseUrl + ad.deepLink
                AppLogger.logger.d("mainurl = $completeURL")
                val builder = CustomTabsIntent.Builder()
                val urlPageIntent = builder.build()
                // The intent is pinned to one browser package; if launching throws, the trace is
                // printed and the dialog below is still dismissed.
                try {
                    urlPageIntent.intent.setPackage("com.android.chrome")
                    val activity = searchFragment.requireActivity()
                    val uri = Uri.parse(completeURL)
                    urlPageIntent.launchUrl(activity, uri)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                (owner as Dialog).dismiss()
            }
        }
    }
}
