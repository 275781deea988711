/*
 * Click listeners for a search result. One opens the car detail screen with the selected car, the
 * search state and the tab position. The other builds a booking redirect URL from the car's first
 * provider URL, the stored region's country code and a stored cluster value. It then logs exit and
 * checkout analytics events and opens that URL in a Chrome custom tab. Both set the activity's
 * resultScreenPending flag before doing anything else.
 */
package app.carsearch

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import logging.AppLogger
import com.zennoto.rentalcars.dataprovider.CarModel
import com.zennoto.rentalcars.ui.cardetail.CarDetailActivity4
import com.zennoto.rentalcars.ui.searchmain.SearchMainActivity4
import com.facebook.appevents.AppEventsLogger
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/* =========================================================
 * Listeners
 * ========================================================= */
class ResultButtonClickListener(
    private val activity: SearchMainActivity4,
    private val carModel: CarModel, private val notUsed: Int

) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.resultScreenPending = true
        // The extras carry the car, the view model's isSearchPending value under the key
        // "completed", the search id and the current tab position.
        val detailIntent = Intent(activity, CarDetailActivity4::class.java)
        detailIntent.putExtra("data", carModel)
        detailIntent.putExtra("completed", activity.viewModel.isSearchPending)
        detailIntent.putExtra("search_id", activity.viewModel.searchIdValue)
        detailIntent.putExtra("tabPos", activity.tabPosition)
        activity.startActivity(detailIntent)
    }
}


class BookingRedirectClickListener(
    private val activity: SearchMainActivity4,
    private val carModel: CarModel

) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.resultScreenPending = true

        var base_url = "";

        var url: String = "";
        if(carModel.providers != null){
            // Only the first provider's URL is used; a null or empty list, item or URL leaves it empty.
            val item = carModel.providers?.getOrNull(0)
            if(item != null) {
                url = item.url ?: "";
            }
        }

        try {
            // Encoding stops the provider URL's own ?, & and = characters from splitting the outer
            // query string; if encoding throws, the raw URL is kept.
            url = URLEncoder.encode(url, "utf-8");
        }catch( e: UnsupportedEncodingException){
            e.printStackTrace()
        }

        val region = activity.preferences.getRegion();
        var sharedPreferences = activity.prefs.prefs ;
        // The cluster value defaults to 4 when the prefs object is null or the key is missing.
        var clusterVal = sharedPreferences?.getString("cluster_val", "4");
        if(clusterVal == null){
            clusterVal = "4";
        }
        var countryCode = "";
        // The country code stays empty when no region or region code is stored.
        if( region != null && region.countryCode != null ) countryCode = region.countryCode ?: "";

        base_url = "https://connect.carsearch.example/book/car?url=" + url +
                "&countryCode=" + countryCode +
                "&cluster=" + clusterVal;

        // The exit click goes to the view model's analytics, and a checkout-initiated event goes
        // to the Facebook app-events logger, before the page opens.
        activity.viewModel.analytics.logEvent("exit_click",
            bundleOf(
                "type" to "result_button",
                "screen_name" to "result_screen"
            ))
        val appEventsLogger = AppEventsLogger.newLogger(activity)
        appEventsLogger.logEvent("fb_mobile_initiated_checkout")
        Log.d("AnalyticsDebug", "Firing: fb_InitiateCheckout")

        AppLogger.logger.debug("mainurl = $base_url");

        val builder: CustomTabsIntent.Builder = CustomTabsIntent.Builder()
        val customTabsIntent: CustomTabsIntent = builder.build()
        try {
            // This forces Chrome as the tab's browser; if Chrome is not installed or the launch
            // fails, the exception is printed and no page opens.
            customTabsIntent.intent.setPackage("com.android.chrome")
            customTabsIntent.launchUrl(activity, Uri.parse(base_url))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
