/*
 * Handles taps on the home screen's ad dialog buttons, choosing behaviour by the kind number it
 * was built with. Kind 1 reads the saved search from the fragment's preferences and builds an
 * external car search URL. It then logs two analytics events, starts a session-click record in the
 * background, opens the URL in the browser and dismisses the dialog. Every other kind only raises
 * the fragment's navigating flag and dismisses.
 */
package app.ads.search

import com.zennoto.rentalcars.user_session.body.StartSessionBody
import kotlinx.coroutines.launch

/**
 * HomeActionHandler wires kind 0 to the inline ad's close button, kind 1 to the popup's view-deal
 * button and kind 2 to the popup's close button.
 */
class AdDialogClickListener(
    private val fragment: SearchFragment,
    private val dialog: androidx.appcompat.app.AlertDialog,
    private val kind: Int
) : android.view.View.OnClickListener {

    override fun onClick(
        view: android.view.View?
    ) {
        when (kind) {

            0 -> {

                // Each branch raises this flag before dismissing, so the fragment already sees it
                // when the dialog goes away.
                fragment.isNavigatingToDetail =
                    true

                dialog.dismiss()
            }

            1 -> {

                fragment.isNavigatingToDetail =
                    true

                // With no saved pick-up location the origin falls back to a fixed airport code.
                // The destination falls back to the origin, so with nothing saved both codes are
                // the same.
                val originCode =
                    (fragment.preferences as app.store.SharedPrefsStore)
                        .getPickUpLoc()
                        ?.ap
                        ?: "JFK"

                val destinationCode =
                    (fragment.preferences as app.store.SharedPrefsStore)
                        .getDropOffLoc()
                        ?.ap
                        ?: originCode

                val pickUpDate =
                    (fragment.preferences as app.store.SharedPrefsStore)
                        .getSelectedDate()
                        ?.startDate

                val dropOffDate =
                    (fragment.preferences as app.store.SharedPrefsStore)
                        .getSelectedDate()
                        ?.endDate

                // Times go through convertTo24Hour, which receives null when no date selection is
                // saved.
                val pickUpTime =
                    app.ui.AppUtils.convertTo24Hour(
                        (fragment.preferences as app.store.SharedPrefsStore)
                            .getSelectedDate()
                            ?.startTime
                    )

                val dropOffTime =
                    app.ui.AppUtils.convertTo24Hour(
                        (fragment.preferences as app.store.SharedPrefsStore)
                            .getSelectedDate()
                            ?.endTime
                    )

                // A stored id of -1 means no user, so a fixed fallback token is sent as tpm. Any
                // other id, including 0, is sent as its decimal text.
                val userId =
                    if (
                        (fragment.preferences as app.store.SharedPrefsStore)
                            .getUserId() == -1
                    ) {
                        "fallback_m4ac"
                    } else {
                        (fragment.preferences as app.store.SharedPrefsStore)
                            .getUserId()
                            .toString()
                    }

                // The origin fills both location and pickupLocation. The oneway parameter stays
                // "no" even when the drop-off code differs.
                val autoRentalsUrl =
                    "https://www.autorentals.com/cars/search?" +
                            "cid=98001" +
                            "&location=$originCode" +
                            "&pickupLocation=$originCode" +
                            "&dropoffLocation=$destinationCode" +
                            "&oneway=no" +
                            "&pickupDate=$pickUpDate" +
                            "&pickupTime=$pickUpTime" +
                            "&dropoffDate=$dropOffDate" +
                            "&dropoffTime=$dropOffTime" +
                            "&irs=1" +
                            "&tpm=$userId" +
                            "&view&carGroup" +
                            "&ar_search_source=2" +
                            "&pst=A" +
                            "&pstid=452" +
                            "&dst=" +
                            "&dstid=" +
                            "&show_partner_logo=0"

                timber.log.Timber.d(
                    "**EXTERNAL_POPUP_AD_URL: $autoRentalsUrl"
                )

                val viewModel = fragment.viewModel

                // Here preferences are read through the view model rather than the fragment, cast
                // to the same store type.
                val prefs =
                    viewModel.preferences as app.store.SharedPrefsStore

                // A missing region gives "us" and, below, "USD". The country code is reused for
                // the session record.
                val countryCode =
                    prefs.getRegion()?.countryCode ?: "us"

                val bundle = android.os.Bundle()

                bundle.putString("text", "View deal")

                bundle.putString("region", countryCode)

                bundle.putString(
                    "currency",
                    prefs.getRegion()?.currencyCode ?: "USD"
                )

                bundle.putString("page", "home_screen")

                bundle.putString("type", "pop_up_ad")

                bundle.putString(
                    "provider",
                    "AutoRental"
                )

                bundle.putString(
                    "location",
                    viewModel.pickupLocationData.value?.name ?: ""
                )

                // An unset tab counts as a different drop-off location
                val isSameDropOffDisabled =
                    viewModel.sameDropOff.get() != 0

                // On tab 0 (same drop-off), "location" is overwritten with the saved pick-up name.
                // Otherwise the earlier value is kept and the saved drop-off name goes under
                // "dropoff_location".
                if (!isSameDropOffDisabled) {

                    bundle.putString(
                        "location",
                        prefs.getPickUpLoc()?.name
                    )

                } else {

                    bundle.putString(
                        "dropoff_location",
                        prefs.getDropOffLoc()?.name
                    )
                }

                // The first event goes through the view model's logger under ad_click_native. A
                // second, smaller bundle then goes through its analytics under exit_click.
                viewModel.logEvent(
                    bundle,
                    "ad_click_native"
                )

                val analyticsBundle = androidx.core.os.bundleOf(
                    Pair("type", "pop_up_ad"),
                    Pair("screen_name", "home_screen")
                )

                viewModel.analytics.logEvent(
                    "exit_click",
                    analyticsBundle
                )

                // route keeps only "push" or "local". Any other label, including null, is
                // replaced by the organic value.
                val clickBody =
                    StartSessionBody(
                        user_id =
                            prefs.getUserId(),

                        type =
                            "deeplink",

                        tag =
                            "AutoRental",

                        route =
                            when (
                                val notifLabel =
                                    prefs.getNotifLabel()
                            ) {

                                "push",
                                "local" ->
                                    notifLabel

                                else ->
                                    prefs.getOrganic()
                            },

                        vertical =
                            "car",

                        country_code =
                            countryCode,

                        gclid =
                            prefs.getGclid(),

                        attribution =
                            prefs.getAttribution()
                    )

                // Launched in the view model's scope and not awaited, so the browser opens and the
                // dialog closes right away.
                viewModel.scope.launch {
                    viewModel.updateClickToActivity(
                        clickBody
                    )
                }

                viewModel.openUrlInChrome(
                    autoRentalsUrl
                )

                dialog.dismiss()
            }

            else -> {

                // Same effect as kind 0; reached by the popup's close button.
                fragment.isNavigatingToDetail =
                    true

                dialog.dismiss()
            }
        }
    }
}
