/*
 * Runs Home, the results list, car detail and the app's ad flows on Robolectric against the local
 * app server, which is started fresh for each test with zero latency. Before each test, a region
 * with ads and an installation id are stored so that Home adds the user. results() stores a
 * pick-up and dates, waits for the ads session and taps search. It then builds the results screen
 * by hand from the intent Home started. The tests tap rows, deal entries and pop-up buttons, and
 * check the links opened and the sessions the server records with the user's id. They also check
 * the ad impressions logged through Firebase Analytics.
 */
package com.zennoto.rentalcars.ui.cardetail

import android.content.Intent
import com.zennoto.rentalcars.ui.searchmain.dialogsOf
import com.zennoto.rentalcars.ui.searchmain.idle
import com.zennoto.rentalcars.ui.searchmain.tap
import com.zennoto.rentalcars.ui.searchmain.waitFor
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.ServerAddress
import app.store.SharedPrefsStore
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.StartApp
import com.zennoto.rentalcars.dataprovider.AdsData
import com.zennoto.rentalcars.dataprovider.CarModel
import com.zennoto.rentalcars.dataprovider.LocationListModel
import com.zennoto.rentalcars.dataprovider.RegionModel
import com.zennoto.rentalcars.dataprovider.SelectedDateModel
import com.zennoto.rentalcars.ui.main.MainActivity4
import com.zennoto.rentalcars.ui.searchmain.SearchMainActivity4
import java.time.Duration
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AppServers

/**
 * Car detail and the app's own ads as a user meets them, from Home (the user added at start, in a
 * region with ads) against the stubs/server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CarDetailAndAdsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = SharedPrefsStore(app.getSharedPreferences("M4_CarRental", 0))

    @Before
    fun regionWithAds() {
        // The content providers are installed and the app-events logger only sends on request, as
        // in StartApp's launch.
        StartApp.installProviders()
        AppEventsLogger.setFlushBehavior(AppEventsLogger.FlushBehavior.EXPLICIT_ONLY)
        System.setProperty("appservers.latencyScale", "0")
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:" + AppServers.start(0).port())
        // the installation id that the start keeps, which the user is added with
        prefs.prefs.edit().putString("firebase_install_id", "install-1").commit()
        prefs.saveRegion(RegionModel(countryCode = "us", fullDomainName = "https://www.kayak.com/", currencyCode = "USD", adsAvailability = true))
    }

    @After
    fun stopServer() {
        AppServers.stop()
        listOf("appservers.latencyScale", ServerAddress.PROPERTY).forEach(System::clearProperty)
    }

    /** Home with [pickUp], once its ads session is had, and its search tapped: the results with their cars and ads. */
    private fun results(pickUp: LocationListModel = LocationListModel(ctid = "36014", loctype = "city", kayakType = "city", kayakId = "36014", name = "Paris")): SearchMainActivity4 {
        prefs.savePickUpLoc(pickUp)
        val home = Robolectric.buildActivity(MainActivity4::class.java).setup().get()
        val from = LocalDate.now().plusDays(10)
        // The dates are saved directly under date_model, as the calendar screen stores them: from
        // ten days ahead for three days, 10am to 5pm.
        prefs.prefs.edit().putString("date_model", Gson().toJson(SelectedDateModel(from.toString(), from.plusDays(3).toString(), "10am", "5pm"))).commit()
        waitFor { prefs.sessionIdAds != null }
        home.findViewById<View>(R.id.search_button).performClick()
        // Under Robolectric the search click only records its intent, so the results activity is
        // built from that intent here.
        val results = Robolectric.buildActivity(SearchMainActivity4::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // More than ten adapter items and at least one ad must be present before any row is looked
        // at.
        waitFor { results.carAdapter.itemCount > 10 && results.itemList.isNotEmpty() }
        return results
    }

    /** The word [label] on the list's row [row], the row scrolled to. */
    private fun word(list: RecyclerView, row: Int, label: String): View {
        // Scrolling to the row and idling 100 ms lay it out, so findViewHolderForAdapterPosition
        // returns it; the !! calls throw if either the row or the word is missing.
        list.scrollToPosition(row)
        idle(100)
        return StartApp.find(list.findViewHolderForAdapterPosition(row)!!.itemView, label)!!
    }

    /**
     * Only visible children count, so the number of rows matches what the user sees.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.visibility == View.VISIBLE }


    @Test
    fun aResultsRowOpensItsDealsMoreDealsAndPayLaterShowTheRestAndADealIsBookedWithItsSession() {
        val results = results(LocationListModel(apicode = "JFK", loctype = "ap", kayakType = "ap", kayakId = "JFK", name = "New York JFK"))
        val list = results.binding.recyclerView
        // an Azure Rent car: four sites sell it to pay now
        val row = results.carAdapter.arrayPositions.indexOfFirst { (results.carAdapter.cars[it] as CarModel).agency?.providerCode == "AZR" }
        // row is the adapter position whose arrayPositions entry points at a car from provider
        // AZR.
        tap(word(list, row, "Details"))
        val site = shadowOf(results).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertTrue(site.dataString!!.startsWith("https://connect.carsearch.example/book/car?url="))
        // the cluster that the session's Set-Cookie header gives the US
        assertTrue(site.dataString, site.dataString!!.endsWith("&countryCode=us&cluster=1"))
        tap(word(list, row, "Select"))
        val detail = Robolectric.buildActivity(CarDetailActivity4::class.java, shadowOf(results).nextStartedActivity).setup().get()
        val deals = detail.binding.rvCarDeals
        waitFor { rows(deals).isNotEmpty() }

        assertEquals("Pay now", detail.binding.payNowTitle.text)
        val titles = { rows(deals).map { it.findViewById<TextView>(R.id.title_view).text.toString() } }
        // Three deals show at first, and the navigation text reveals the fourth.
        assertEquals(3, titles().size)
        tap(detail.binding.navigationText)
        waitFor { titles().size == 4 }
        // The fourth row's view-offer link opens a browser intent and must make the server record
        // a single api session for the stored user.
        tap(StartApp.find(rows(deals)[3], detail.getString(R.string.view_offer))!!)
        assertEquals(Intent.ACTION_VIEW, shadowOf(detail).nextStartedActivity.action)
        waitFor { AppServers.userSessions().isNotEmpty() }
        assertEquals(listOf(prefs.getUserId(), "api"), AppServers.userSessions().single().let { listOf(it["user_id"], it["type"]) })

        val payNow = titles()
        // Pay later swaps the deals, and the wait ends once the titles differ from the pay-now
        // ones.
        tap(detail.binding.payLaterTitle)
        waitFor { titles() != payNow }
        // the agency's own deal shows its provider by logo
        val own = rows(deals).first { it.findViewById<View>(R.id.provider_logo).visibility == View.VISIBLE }
        assertEquals(View.INVISIBLE, own.findViewById<View>(R.id.title_view).visibility)

        // Tapping the own deal's price books it: the link carries the results' search id
        // URL-encoded, and the server records a second session.
        tap(own.findViewById(R.id.price_view))
        val booking = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, booking.action)
        assertTrue(booking.dataString!!.contains("book%2Fcar%3Fsearchid%3D" + results.viewModel.searchIdValue))
        waitFor { AppServers.userSessions().size == 2 }
    }

    @Test
    fun anAdScrolledIntoViewCountsItsImpressionOnce() {
        val results = results()
        // Counts only the ad_impression_native events logged for the results page, where events
        // holds pairs of name and bundle.
        val impressions = { FirebaseAnalytics.getInstance(app).events.count { it.first == "ad_impression_native" && it.second!!.getString("page") == "result_screen" } }
        val list = results.binding.recyclerView
        // the first ad's, counted as the ads come with its row on top; the next ad's row is a screen below
        assertEquals(1, impressions())
        // Row 5 brings the next ad into view, which adds its impression.
        list.scrollToPosition(5)
        waitFor { impressions() == 2 }
        // Scrolling away and back, with half-second idles, must not count either ad a second time.
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        list.scrollToPosition(5)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(2, impressions())
    }

    @Test
    fun anAdClickOpensItsDealAndStartsTheUsersSession() {
        val results = results()
        val ad = results.itemList.first() as AdsData
        // The first ad sits on row 0 and is found by its own booking button text.
        tap(word(results.binding.recyclerView, 0, ad.bookingButtonText!!))
        assertTrue(shadowOf(results).nextStartedActivity.dataString!!.startsWith("https://www.kayak.com/" + ad.deepLink))
        waitFor { AppServers.userSessions().isNotEmpty() }
        // The session carries type ads and the ad's site as its tag.
        assertEquals(listOf(prefs.getUserId(), "ads", ad.site), AppServers.userSessions().single().let { listOf(it["user_id"], it["type"], it["tag"]) })
    }

    @Test
    fun withNoAdsForThePickUpHomeShowsThePartnerPopUpAndItsDealStartsTheSession() {
        // A pick-up with no ads makes Home show the partner pop-up instead of ads.
        prefs.savePickUpLoc(LocationListModel(name = "Nowhere", ap = "NWH", kayakType = "city", kayakId = "99999"))
        val home = Robolectric.buildActivity(MainActivity4::class.java).setup().get()
        waitFor { dialogsOf(home).any { it.isShowing } }

        // The view-deal button is taken from the last dialog Home shows.
        tap(dialogsOf(home).last().findViewById(R.id.view_deal_button))
        // The partner link carries the pick-up's ap code, NWH, as its location.
        assertTrue(shadowOf(app).nextStartedActivity.dataString!!.startsWith("https://www.autorentals.com/cars/search?cid=98001&location=NWH"))
        waitFor { AppServers.userSessions().isNotEmpty() }
        assertEquals(listOf(prefs.getUserId(), "deeplink", "AutoRental"), AppServers.userSessions().single().let { listOf(it["user_id"], it["type"], it["tag"]) })
    }
}
