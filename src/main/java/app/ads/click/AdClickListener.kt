package app.ads.click

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import app.ads.search.SearchFragment
import app.carsearch.ProviderCallback
import app.melreza.CustomTabsBuilder
import bundles.BundleFactory
import com.zennoto.rentalcars.dataprovider.AdsData
import com.zennoto.rentalcars.dataprovider.CurrencyModel
import com.zennoto.rentalcars.dataprovider.ProviderModel
import com.zennoto.rentalcars.dataprovider.RegionModel
import com.zennoto.rentalcars.ui.currency.CurrencyActivity4
import com.zennoto.rentalcars.user_session.body.StartSessionBody
import dialog.BottomSheetDialog
import eventlog.FacebookEventLogger
import java.io.Serializable
import kotlinx.coroutines.launch
import logging.AppLogger
import safeguard.AnalyticsSafeGuard

/**
 * One listener serves four click sources. clickType decides how target, data and owner are cast,
 * so a mismatched combination throws ClassCastException on click.
 */
internal class AdClickListener(
    val target: Any,
    val data: Serializable?,
    val owner: Any,
    val clickType: Int, // 0 = ProviderViewHolder, 1 = CarProviderViewHolder, 2 = currency selection, else = pop-up ad
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                val providerViewHolder = owner as ProviderViewHolder
                (target as ProviderCallback).onProviderSelected(
                    data as ProviderModel,
                    providerViewHolder.binding.priceView.text.toString()
                )
            }

            1 -> {
                val carProviderViewHolder = owner as CarProviderViewHolder
                (target as ProviderCallback).onProviderSelected(
                    data as ProviderModel,
                    carProviderViewHolder.binding.priceView.text.toString()
                )
            }

            2 -> {
                val adapter = target as SearchOptionsAdapter
                val prefs = adapter.data
                prefs.region
                // If region is null, nothing is saved, but the adapter still refreshes and the
                // screen still closes.
                val region = data as RegionModel?
                region?.currencyCode = (owner as CurrencyModel).abbreviation
                region?.let { prefs.saveRegion(it) }
                adapter.refresh()
                val activity = adapter.source as CurrencyActivity4
                activity.backPressed = true
                activity.onBackPressed()
            }

            else -> {
                val searchFragment = target as SearchFragment
                val searchLogger = FacebookEventLogger(searchFragment.requireContext(), null)
                // Each event uses its own logger. An exception from logEvent goes to the guard
                // instead of aborting the click.
                if (!AnalyticsSafeGuard.isDisabled(searchLogger)) {
                    try {
                        searchLogger.logEvent("fb_mobile_search", null)
                    } catch (t: Throwable) {
                        AnalyticsSafeGuard.handleError(searchLogger, t)
                    }
                }
                Log.d("AnalyticsDebug", "Firing: Search Event")
                val checkoutLogger = FacebookEventLogger(searchFragment.requireContext(), null)
                if (!AnalyticsSafeGuard.isDisabled(checkoutLogger)) {
                    try {
                        checkoutLogger.logEvent("fb_mobile_initiated_checkout", null)
                    } catch (t: Throwable) {
                        AnalyticsSafeGuard.handleError(checkoutLogger, t)
                    }
                }
                Log.d("AnalyticsDebug", "Firing: fb_InitiateCheckout")
                val viewModel = searchFragment.viewModel
                val ad = data as AdsData
                val preferences = viewModel.preferences
                // The "us" fallback also goes into the session body below, not only into the
                // analytics bundle.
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
                // A null or nonzero sameDropOff logs the drop-off name. Zero overwrites "location"
                // with the saved pickup name instead.
                if (sameDropOff == null || sameDropOff != 0) {
                    clickBundle.putString("dropoff_location", preferences.dropOffLoc?.name)
                } else {
                    clickBundle.putString("location", preferences.pickUpLoc?.name)
                }
                viewModel.analytics.logEvent(
                    "exit_click",
                    BundleFactory.create(
                        Pair("type", "pop_up_ad"),
                        Pair("screen_name", "home_screen")
                    ))
                viewModel.logEvent(clickBundle, "ad_click_native")

                val userId = preferences.userId
                val clickType = ad.site
                val notifLabel = preferences.notifLabel
                // Only the labels "push" and "local" are used as they are. Any other label, or
                // null, falls back to notificationType.
                val notifOptIn = if (notifLabel == "push") {
                    "push"
                } else if (notifLabel == "local") {
                    "local"
                } else {
                    preferences.notificationType
                }
                val gclid = preferences.gclid
                val attribution = preferences.attribution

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

                // The session starts asynchronously, and the tab launch below does not wait for
                // it.
                viewModel.scope.launch {
                    viewModel.startSession(assignSessionRequestBody)
                }
                searchFragment.isNavigatingToDetail = true
                val savedRegion = searchFragment.preferences.region
                var baseUrl = savedRegion?.fullDomainName ?: "http://www.kayak.com/"
                baseUrl = baseUrl.replace("http://", "https://")
                AppLogger.logger.d("baseurl = $baseUrl")
                val completeURL = baseUrl + ad.deepLink
                AppLogger.logger.d("mainurl = $completeURL")
                val builder = CustomTabsBuilder()
                val urlPageIntent = builder.build()
                // A launch failure is only printed, and the dialog below is still dismissed.
                try {
                    urlPageIntent.intent.setPackage("com.android.chrome")
                    val activity = searchFragment.requireActivity()
                    val uri = Uri.parse(completeURL)
                    urlPageIntent.launchUrl(activity, uri)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                (owner as BottomSheetDialog).dismiss()
            }
        }
    }
}
