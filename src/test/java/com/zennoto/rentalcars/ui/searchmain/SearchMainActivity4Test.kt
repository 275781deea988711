package com.zennoto.rentalcars.ui.searchmain

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.network.ServerAddress
import app.store.SharedPrefsStore
import com.facebook.appevents.AppEventsLogger
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.StartApp
import com.zennoto.rentalcars.dataprovider.LocationListModel
import com.zennoto.rentalcars.ui.main.MainActivity4
import java.time.Duration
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

/** The car results screen, opened from Home's search button, against the stubs/server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchMainActivity4Test {
    private val crashes = ArrayList<Throwable>()

    @Before
    fun startServer() {
        System.setProperty("appservers.latencyScale", "0")
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:" + AppServers.start(0).port())
        StartApp.installProviders()
        AppEventsLogger.setFlushBehavior(AppEventsLogger.FlushBehavior.EXPLICIT_ONLY)
        // an exception on a worker thread (the filter runs on Dispatchers.IO) ends the app on a phone
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
    }

    @After
    fun stopServer() {
        AppServers.stop()
        listOf("appservers.latencyScale", ServerAddress.PROPERTY).forEach(System::clearProperty)
        Thread.setDefaultUncaughtExceptionHandler(null)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** Home with the places stored (a drop-off on "Different drop-off"), its search tapped: the results screen, searched. */
    private fun search(pickUp: LocationListModel, dropOff: LocationListModel? = null): SearchMainActivity4 {
        val prefs = SharedPrefsStore(RuntimeEnvironment.getApplication().getSharedPreferences("M4_CarRental", 0))
        prefs.savePickUpLoc(pickUp)
        prefs.saveDropOffLoc(dropOff)
        val home = Robolectric.buildActivity(MainActivity4::class.java).setup().get()
        idle(1000)
        if (dropOff != null) home.findViewById<View>(R.id.tabAlert).performClick()
        home.findViewById<View>(R.id.search_button).performClick()
        idle(0)
        val activity = Robolectric.buildActivity(SearchMainActivity4::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val end = System.currentTimeMillis() + 30_000
        while (activity.viewModel.showLoading.value != false || activity.viewModel.searchIdValue == null) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            idle(100)
            Thread.sleep(5)
        }
        idle(1000)
        return activity
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The prices of the rows laid out on the screen, top down. */
    private fun prices(activity: SearchMainActivity4): List<Int> {
        val list = activity.binding.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1000, 100_000)
        idle(0)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text_view_price).text.toString().toInt() }
    }

    @Test
    fun parisListsPricedCars() {
        val activity = search(LocationListModel(ctid = "36014", loctype = "city", name = "Paris"))
        val rows = prices(activity)
        assertTrue(rows.isNotEmpty() && rows.all { it > 0 })
    }

    @Test
    fun searchWithNothingFoundEndsWithoutACrash() {
        val activity = search(LocationListModel(apicode = "LIS", loctype = "ap", name = "Lisbon"), LocationListModel(apicode = "BER", loctype = "ap", name = "Berlin"))
        assertEquals(0, activity.binding.recyclerView.adapter!!.itemCount)
    }
}
