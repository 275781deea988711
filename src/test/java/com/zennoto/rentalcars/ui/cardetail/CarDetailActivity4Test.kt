package com.zennoto.rentalcars.ui.cardetail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.carsearch.SearchViewModel
import app.network.ServerAddress
import app.store.SharedPrefsStore
import com.google.gson.Gson
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.StartApp
import com.zennoto.rentalcars.dataprovider.LocationListModel
import com.zennoto.rentalcars.dataprovider.RegionModel
import com.zennoto.rentalcars.dataprovider.SelectedDateModel
import com.zennoto.rentalcars.network.RepositoryTest
import java.time.Duration
import java.time.LocalDate
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AppServers

/** The car detail screen: a car's deals, its pay tabs and a deal's booking, against the stubs/server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CarDetailActivity4Test {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = SharedPrefsStore(app.getSharedPreferences("M4_CarRental", 0))

    @After
    fun stopServer() {
        AppServers.stop()
        System.clearProperty(ServerAddress.PROPERTY)
    }

    @Test
    fun aCarsDealsShowPayLaterSwitchesTheGroupAndADealIsBookedWithItsSession() {
        StartApp.installProviders()
        System.setProperty("appservers.latencyScale", "0")
        val server = AppServers.start(0).baseUrl()
        System.setProperty(ServerAddress.PROPERTY, server.removeSuffix("/"))
        val added = OkHttpClient().newCall(Request.Builder().url(server + "api/v1/users/add/")
            .post("""{"device_id":"d1","app":"cars"}""".toRequestBody("application/json".toMediaType())).build()).execute()
        val userId = JSONObject(added.body!!.string()).getInt("user_id")
        val from = LocalDate.now().plusDays(10)
        prefs.prefs.edit().putInt("SESSION_USER_ID", userId)
            .putString("date_model", Gson().toJson(SelectedDateModel(from.toString(), from.plusDays(3).toString(), "9am", "3pm"))).commit()
        prefs.saveRegion(RegionModel(countryCode = "us", fullDomainName = "https://www.kayak.com/", adsAvailability = true))
        prefs.savePickUpLoc(LocationListModel(ctid = "15830", apicode = "JFK", loctype = "ap", name = "New York JFK"))
        // the car a results row holds, and the intent its Select builds
        val search = SearchViewModel(prefs, app, RepositoryTest.repository())
        search.fetchSid()
        runUntil { search.searchResults.value?.value.orEmpty().isNotEmpty() }
        val intent = Intent(app, CarDetailActivity4::class.java).putExtra("data", search.searchResults.value!!.value!!.first { it.numProviders != "1" })
            .putExtra("completed", true).putExtra("search_id", search.searchIdValue).putExtra("tabPos", 0)
        val detail = Robolectric.buildActivity(CarDetailActivity4::class.java, intent).setup().get()
        runUntil { rows(detail).isNotEmpty() }

        assertEquals("Pay now", detail.binding.payNowTitle.text)
        val payNow = rows(detail).map { it.findViewById<TextView>(R.id.title_view).text }
        detail.binding.payLaterTitle.performClick()
        runUntil { rows(detail).map { it.findViewById<TextView>(R.id.title_view).text } != payNow }
        // the agency's own deal shows its provider by logo
        val own = rows(detail).first { it.findViewById<View>(R.id.provider_logo).visibility == View.VISIBLE }
        assertEquals(View.INVISIBLE, own.findViewById<View>(R.id.title_view).visibility)

        own.findViewById<View>(R.id.price_view).performClick()
        val booking = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, booking.action)
        assertTrue(booking.dataString!!.contains("book%2Fcar%3Fsearchid%3D" + search.searchIdValue))
        runUntil { AppServers.userSessions().isNotEmpty() }
        assertEquals(listOf(userId, "api"), AppServers.userSessions().single().let { listOf(it["user_id"], it["type"]) })
    }

    private fun rows(detail: CarDetailActivity4): List<View> {
        val list = detail.findViewById<RecyclerView>(R.id.rv_car_deals)
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
    }

    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }
}
