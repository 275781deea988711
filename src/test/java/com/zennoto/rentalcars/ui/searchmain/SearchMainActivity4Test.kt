/*
 * Opens the car results screen from Home's search button against the local server, then checks its
 * rows, the sorting tabs, the error messages and the filter screens' narrowing. search seeds prefs
 * with places and dates, taps Home's search, builds the results activity from the started intent
 * and waits until the search reports its final code and the adapter holds every result. open
 * remembers each started intent, and back uses it to hand a child screen's result to its parent.
 * Uncaught exceptions from any thread are collected, and there must be none when each test ends.
 */
package com.zennoto.rentalcars.ui.searchmain

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.network.ServerAddress
import app.store.SharedPrefsStore
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.StartApp
import com.zennoto.rentalcars.dataprovider.CarModel
import com.zennoto.rentalcars.dataprovider.LocationListModel
import com.zennoto.rentalcars.dataprovider.SelectedDateModel
import com.zennoto.rentalcars.ui.filter.FilterActivity4
import com.zennoto.rentalcars.ui.main.MainActivity4
import com.zennoto.rentalcars.ui.suppliers.SuppliersActivity4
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
import org.robolectric.shadows.ShadowDialog
import server.AppServers

/** The car results screen, opened from Home's search button, against the stubs/server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchMainActivity4Test {
    /**
     * Filled by the default uncaught exception handler, possibly from worker threads, and checked
     * in stopServer.
     */
    private val crashes = ArrayList<Throwable>()
    private val paris = LocationListModel(ctid = "36014", loctype = "city", name = "Paris")

    @Before
    fun startServer() {
        System.setProperty("appservers.latencyScale", "0")
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:" + AppServers.start(0).port())
        StartApp.installProviders()
        // With EXPLICIT_ONLY the events logger holds events until it is flushed by a call.
        AppEventsLogger.setFlushBehavior(AppEventsLogger.FlushBehavior.EXPLICIT_ONLY)
        // an exception on a worker thread (the filter runs on Dispatchers.IO) ends the app on a phone
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
    }

    @After
    fun stopServer() {
        AppServers.stop()
        // Both properties are cleared so the next test depends only on its own setup.
        listOf("appservers.latencyScale", ServerAddress.PROPERTY).forEach(System::clearProperty)
        Thread.setDefaultUncaughtExceptionHandler(null)
        // The crash check comes last, so the server is already stopped and the handler reset even
        // when it fails.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /**
     * Home with the places stored (a drop-off on "Different drop-off") and the dates the calendar
     * screen would store, its search tapped: the results screen it starts, once the search ends.
     */
    private fun search(pickUp: LocationListModel, dropOff: LocationListModel? = null, days: Long = 3): SearchMainActivity4 {
        val prefs = SharedPrefsStore(RuntimeEnvironment.getApplication().getSharedPreferences("M4_CarRental", 0))
        prefs.savePickUpLoc(pickUp)
        // dropOff is null for a search with one place.
        prefs.saveDropOffLoc(dropOff)
        val home = Robolectric.buildActivity(MainActivity4::class.java).setup().get()
        // Pick-up is ten days ahead and drop-off days later: with days = 3 that is today+10 to
        // today+13, and with days = -1 drop-off falls a day before pick-up.
        val from = LocalDate.now().plusDays(10)
        // Written after Home is built and before the search tap, as JSON under "date_model".
        // commit() writes synchronously, so the search reads the new dates.
        prefs.prefs.edit().putString("date_model", Gson().toJson(SelectedDateModel(from.toString(), from.plusDays(days).toString(), "10am", "5pm"))).commit()
        idle(1000)
        // Turns on the separate drop-off so the search uses both places.
        if (dropOff != null) home.findViewById<View>(R.id.tabAlert).performClick()
        home.findViewById<View>(R.id.search_button).performClick()
        idle(0)
        val activity = Robolectric.buildActivity(SearchMainActivity4::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // the search ends with error code 8; the filter (on a worker thread) then shows every car
        waitFor { activity.viewModel.errorCodeLiveData.value == 8 }
        // A null result list counts as 0, so an empty search still ends the wait.
        waitFor { activity.carAdapter.itemCount == (activity.viewModel.searchResults.value?.value?.size ?: 0) }
        return activity
    }

    /** The list's rows, the list laid out tall enough for all of them, past the screen's bottom. */
    private fun rows(list: RecyclerView): List<View> {
        // Along with the height, the bottom constraint is removed so the screen's bottom no longer
        // limits the list and every row is laid out.
        list.layoutParams.height = 100_000
        (list.layoutParams as? ConstraintLayout.LayoutParams)?.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        list.requestLayout()
        idle(100)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /**
     * Each price text must be plain digits, or toInt throws.
     */
    private fun prices(activity: SearchMainActivity4) = rows(activity.binding.recyclerView).map { text(it, R.id.text_view_price).toInt() }

    /** Taps the row showing [label]. */
    private fun tap(list: RecyclerView, label: String) =
        rows(list).first { row -> texts(row).contains(label) }.performClick()

    /**
     * Unlike the picker test's version, this one keeps empty texts.
     */
    private fun texts(view: View): List<String> = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    /**
     * Maps each child activity built by open to its starting intent so back can pass that intent
     * to receiveResult.
     */
    private val started = HashMap<Activity, Intent>()

    /** The activity [from] started, created. */
    private fun <T : Activity> open(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        // The !! fails on an implicit intent, which has no component.
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { started[it] = intent }
    }

    /** The [child]'s result handed back to [to] once it ends, as Android does. */
    private fun back(child: Activity, to: Activity) {
        // A child already finishing, for example after its Apply, is not sent back again.
        if (!child.isFinishing) child.onBackPressed()
        // getValue throws if the child was not opened through open.
        shadowOf(to).receiveResult(started.getValue(child), shadowOf(child).resultCode, shadowOf(child).resultIntent)
        idle(1000)
    }

    @Test
    fun parisListsPricedCarsAndThePriceTabSortsThem() {
        val activity = search(paris)
        // Every listed car must have a price above zero.
        assertTrue(prices(activity).let { it.isNotEmpty() && it.all { price -> price > 0 } })
        // each car's features end with its gearbox, after its doors and air conditioning
        assertTrue(rows(activity.binding.recyclerView).all { row ->
            text(row, R.id.text_view_doors).let { it == "2" || it == "4" || it == "5" } &&
                listOf(R.id.text_view_doors, R.id.image_view_ac, R.id.text_view_ac).all { row.findViewById<View>(it).isShown }
        })
        // one search (one search id polled) for one tap, though no session was stored
        assertEquals(1, FirebaseAnalytics.getInstance(activity).events.count { it.first == "result_found" && it.second!!.getString("iscomplete") == "1" })
        val tabs = activity.binding.rvKeyTabs
        // The key tabs must appear in this order.
        assertEquals(listOf("Recommended", "Price", "Car class", "Distance", "Agency"), rows(tabs).map { texts(it).first() })
        tap(tabs, "Price")
        // Waits until prices are ascending; equal neighbours still count as sorted.
        waitFor { prices(activity).let { it.isNotEmpty() && it == it.sorted() } }
        // Sorting must keep every result row.
        assertEquals(activity.viewModel.searchResults.value!!.value.size, prices(activity).size)
    }

    @Test
    fun differentDropOffListsCars() {
        val activity = search(LocationListModel(ctid = "15830", loctype = "city", name = "New York"), LocationListModel(ctid = "16065", loctype = "city", name = "Miami"))
        assertTrue(prices(activity).isNotEmpty())
    }

    @Test
    fun nothingFoundAndARefusedSearchSayWhy() {
        // This airport pair must give no results and the "No results" message.
        val none = search(LocationListModel(apicode = "LIS", loctype = "ap", name = "Lisbon"), LocationListModel(apicode = "BER", loctype = "ap", name = "Berlin"))
        assertEquals(View.VISIBLE, none.binding.emptyState.visibility)
        assertEquals("No results", none.binding.emptyState.text.toString())
        // days = -1 puts drop-off before pick-up, which the search refuses with a message.
        val refused = search(paris, days = -1)
        assertEquals(View.VISIBLE, refused.binding.emptyState.visibility)
        assertEquals("Drop-off must be after pick-up", refused.binding.emptyState.text.toString())
    }

    @Test
    fun filterButtonOpensTheFilterWhereThePriceBarEconomyAndASupplierNarrowTheRows() {
        val activity = search(LocationListModel(apicode = "JFK", loctype = "ap", name = "New York JFK"))
        // Unfiltered, this airport lists 17 cars.
        assertEquals(17, rows(activity.binding.recyclerView).size)
        // Each call taps the filter button and builds the FilterActivity4 it started.
        val filter = { tap(activity.binding.filterButton); open(activity, FilterActivity4::class.java) }
        val priced = filter()
        val highest = priced.binding.maxPriceText.text.toString()
        // a finger at the bar's middle takes the nearer thumb, the highest price's, there
        tap(priced.binding.priceRange)
        val most = priced.binding.maxPriceText.text.toString()
        assertTrue(most != highest)
        back(priced, activity)
        waitFor { rows(activity.binding.recyclerView).size < 17 }
        // The digits of the max text, such as 250 from a price with a currency sign, bound every
        // remaining row's price.
        assertTrue(prices(activity).all { it <= most.filter(Char::isDigit).toInt() })

        val classes = filter()
        // A fresh filter screen with Economy chosen must leave 4 rows, all in the Economy class.
        tap(StartApp.find(classes.binding.carClassList, "Economy")!!)
        back(classes, activity)
        waitFor { rows(activity.binding.recyclerView).size == 4 }
        assertTrue(rows(activity.binding.recyclerView).all { text(it, R.id.text_view_car_class).endsWith("Economy") })

        val again = filter()
        // JFK's desks are all at the airport, and their pick-up locations are listed
        tap(StartApp.find(again.binding.titlesList, again.getString(R.string.pick_up_locations))!!)
        val desks = open(again, SuppliersActivity4::class.java)
        // The airport list must be visible with two rows.
        assertTrue(desks.findViewById<RecyclerView>(R.id.airport_list).let { it.isShown && it.childCount == 2 })
        back(desks, again)
        tap(StartApp.find(again.binding.titlesList, again.getString(R.string.agencies))!!)
        val suppliers = open(again, SuppliersActivity4::class.java)
        // The agency is picked, then the reset button is tapped, and the rows must then narrow
        // below the 4 Economy rows.
        tap(StartApp.find(suppliers.findViewById(R.id.non_airport_list), "Bluetrack")!!)
        tap(suppliers.findViewById(R.id.reset_button))
        back(suppliers, again)
        back(again, activity)
        waitFor { rows(activity.binding.recyclerView).size < 4 }
        assertTrue(rows(activity.binding.recyclerView).isNotEmpty())
        // arrayPositions index into cars; each shown car must be a CarModel from the picked
        // agency's provider code.
        assertTrue(activity.carAdapter.arrayPositions.all { (activity.carAdapter.cars[it] as CarModel).agency?.providerCode == "BLT" })
    }
}

/** Runs the main looper for [ms] of its time. */
internal fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Runs the main looper until [done], while the server and worker threads answer. */
internal fun waitFor(done: () -> Boolean) {
    // The limit uses wall-clock time because the looper's clock is simulated and does not track
    // real threads.
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        // Each round runs 100 ms of looper time, then sleeps 5 ms of real time so the server and
        // worker threads can move on.
        idle(100)
        Thread.sleep(5)
    }
}

/**
 * A finger's tap on [view]: it must show with a size, scrolled onto the screen as a user's swipe
 * does, and the touch goes to its window at the view's centre, where the view under it takes it (a
 * label's clickable parent, as on a phone).
 */
internal fun tap(view: View) {
    assertTrue("$view is not shown with a size", view.isShown && view.width > 0 && view.height > 0)
    // With immediate set to true the view scrolls onto the screen without animation before its
    // position is read.
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    idle(100)
    val at = IntArray(2).also(view::getLocationInWindow)
    // Centre in window coordinates: a 200x80 view at (40, 300) is touched at (140, 340).
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val window = view.rootView
    // The centre must lie inside the root view, or the touch would miss the window.
    assertTrue("$view is off the screen", x < window.width && y < window.height)
    val time = SystemClock.uptimeMillis()
    // Down and up share one timestamp so the gesture is a tap, not a long press. Dispatching at
    // the root lets the normal hit test choose the view.
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { window.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, y, 0)) }
    // Runs the click work that the touch posted.
    idle(0)
}

/** The dialogs [activity] has shown (a dialog of an earlier test's screen may still come up from its late work). */
internal fun dialogsOf(activity: Activity) =
    ShadowDialog.getShownDialogs().filter { dialog -> generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity } }
