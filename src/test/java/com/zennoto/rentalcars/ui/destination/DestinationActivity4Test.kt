/*
 * Drives the place picker end to end under Robolectric. Home is built, a tap on one of its fields
 * starts the picker, and the pick helper builds the picker from the started intent, types into the
 * focused field, waits for matching rows and taps one. Home and the picker are built separately,
 * so the picker's result is handed to Home with receiveResult, and Home is then brought back
 * through its lifecycle. The tests check the stored places, Home's field texts, the recent list
 * and its clearing, the no-match message, the back icon and the swap icon.
 */
package com.zennoto.rentalcars.ui.destination

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.ServerAddress
import app.store.SharedPrefsStore
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.LocationListModel
import com.zennoto.rentalcars.ui.main.MainActivity4
import com.zennoto.rentalcars.ui.searchmain.idle
import com.zennoto.rentalcars.ui.searchmain.tap
import com.zennoto.rentalcars.ui.searchmain.waitFor
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.AppServers

/** The pick-up / drop-off picker, opened from Home's fields, against the stubs/server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DestinationActivity4Test {

    @Before
    fun startServer() {
        // The server starts on port 0, so the system picks a free port. Its address is published
        // through ServerAddress.PROPERTY before any activity is built.
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:" + AppServers.start(0).port())
    }

    @After
    fun stopServer() {
        AppServers.stop()
        // Clearing the property after stopping keeps a later test from pointing at a server that
        // no longer runs.
        System.clearProperty(ServerAddress.PROPERTY)
    }

    /** The texts of a list's rows as the screen lays them out, or none while the list is hidden. */
    private fun rows(list: RecyclerView): List<String> {
        // Pending list updates land before visibility is checked, so a hidden list gives no rows
        // rather than stale ones.
        idle(100)
        if (!list.isShown) return emptyList()
        // A very tall list makes RecyclerView lay out every row, not only those that fit; with 12
        // results and room for 5, childCount would otherwise be 5.
        list.layoutParams.height = 10_000
        list.requestLayout()
        idle(100)
        // A row's label is its first non-empty text, so a row with no text throws on first().
        return (0 until list.childCount).map { texts(list.getChildAt(it)).first() }
    }

    /**
     * Collects texts depth first in child order, dropping non-TextViews and empty strings.
     */
    private fun texts(view: View): List<String> = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() })

    /**
     * Taps the Home field [field], then the picker's matching field, types [typed] where the focus
     * is and taps the row [pick]; Home gets the result and comes back to the front, as Android does.
     */
    private fun pick(controller: ActivityController<MainActivity4>, field: Int, typed: String, pick: String) {
        // The controller is passed in, not only the activity, so Home can be paused, stopped and
        // brought back around the picker.
        val home = controller.get()
        // Clearing earlier started activities makes nextStartedActivity give the picker's intent,
        // not one left from a previous step.
        shadowOf(home).clearNextStartedActivities()
        home.findViewById<View>(field).performClick()
        idle(0)
        val intent = shadowOf(home).nextStartedActivity
        // Home is paused and stopped before the picker is built, the lifecycle it goes through
        // when another screen covers it.
        controller.pause().stop()
        val picker = Robolectric.buildActivity(DestinationActivity4::class.java, intent).setup().get()
        // Only R.id.pick_up_field maps to fromEditText; any other field id types into toEditText.
        type(picker, if (field == R.id.pick_up_field) picker.binding.fromEditText else picker.binding.toEditText, typed)
        // Waits for the server's answer; waitFor fails the test after 30 seconds if the row never
        // appears.
        waitFor { rows(picker.binding.resultsList).contains(pick) }
        val list = picker.binding.resultsList
        // The tapped row is the first whose label equals pick exactly, so a partial match is not
        // taken.
        tap((0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).first() == pick })
        // Picking a row must finish the picker, or there is no result to hand back.
        assertTrue(picker.isFinishing)
        // The intent that started the picker goes back with the result so Home can match it to its
        // request.
        shadowOf(home).receiveResult(intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // Restart and resume bring Home to the front so its fields show the returned place.
        controller.restart().resume()
        idle(1000)
    }

    /** A finger's tap on [field], then [typed] typed where the focus is. */
    private fun type(picker: DestinationActivity4, field: EditText, typed: String) {
        // The tap moves focus first. The text then goes to whichever view holds focus, and the
        // cast throws if that is not an EditText.
        tap(field)
        (picker.window.decorView.findFocus() as EditText).setText(typed)
    }

    @Test
    fun typedPlacesArePickedForHomeKeptAsRecentAndCleared() {
        // what the app's HTTP client logs, which holds no answer's body in a build that isn't debuggable
        val logged = ArrayList<String>()
        // A handler on the root logger receives records from every logger that passes records to
        // its parents. The list is locked because records can come from network threads.
        val log = object : Handler() {
            override fun publish(record: LogRecord) { synchronized(logged) { logged.add(record.message) } }
            override fun flush() {}
            override fun close() {}
        }
        Logger.getLogger("").addHandler(log)
        val controller = Robolectric.buildActivity(MainActivity4::class.java).setup()
        val home = controller.get()
        idle(1000)
        pick(controller, R.id.pick_up_field, "par", "Paris Charles de Gaulle Airport")
        // Turns on the separate drop-off place so Home's drop-off field opens the picker.
        home.findViewById<View>(R.id.tabAlert).performClick()
        pick(controller, R.id.drop_off_field, "lon", "London")
        val prefs = home.preferences as SharedPrefsStore
        assertEquals("Paris Charles de Gaulle Airport", prefs.pickUpLoc!!.name)
        assertEquals("London", prefs.dropOffLoc!!.name)
        assertTrue(home.findViewById<TextView>(R.id.pick_up_field).text.contains("Charles de Gaulle"))
        assertTrue(home.findViewById<TextView>(R.id.drop_off_field).text.contains("London"))
        // The handler is removed before the check, so a failing assertion does not leave it on the
        // root logger for later tests.
        Logger.getLogger("").removeHandler(log)
        assertTrue(synchronized(logged) { logged.none { it.contains("Charles de Gaulle") } })

        // Clearing again makes the next started activity the picker opened by this tap.
        shadowOf(home).clearNextStartedActivities()
        home.findViewById<View>(R.id.pick_up_field).performClick()
        val picker = Robolectric.buildActivity(DestinationActivity4::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Opened with nothing typed, the picker lists recent places: one row per earlier pick,
        // compared as a set since their order is not fixed.
        waitFor { rows(picker.binding.recentList).size == 2 }
        assertEquals(setOf("Paris Charles de Gaulle Airport", "London"), rows(picker.binding.recentList).toSet())
        // The clear button must empty the recent list.
        tap(picker.findViewById(R.id.clear_button))
        waitFor { rows(picker.binding.recentList).isEmpty() }

        // A query that matches no place must show the no-locations subtitle and no result rows.
        type(picker, picker.binding.fromEditText, "zzq")
        waitFor { picker.binding.subtitleText.isShown }
        assertEquals(picker.getString(R.string.no_locations_found), picker.binding.subtitleText.text.toString())
        assertEquals(emptyList<String>(), rows(picker.binding.resultsList))
    }

    @Test
    fun theBackIconClosesThePickerAndOnDifferentDropOffTheSwapIconSwapsThePlaces() {
        // The app's prefs file is seeded before Home is built, so Home starts with Paris as
        // pick-up and Miami as drop-off.
        val prefs = SharedPrefsStore(RuntimeEnvironment.getApplication().getSharedPreferences("M4_CarRental", 0))
        prefs.savePickUpLoc(LocationListModel(name = "Paris"))
        prefs.saveDropOffLoc(LocationListModel(name = "Miami"))
        val controller = Robolectric.buildActivity(MainActivity4::class.java).setup()
        val home = controller.get()
        idle(1000)
        // open taps a Home field and builds the picker from the intent that the tap started.
        val open = { field: Int ->
            home.findViewById<View>(field).performClick()
            idle(0)
            Robolectric.buildActivity(DestinationActivity4::class.java, shadowOf(home).nextStartedActivity).setup().get().also { idle(100) }
        }
        // With no separate drop-off, the back icon alone must finish the picker.
        val samePlace = open(R.id.pick_up_field)
        tap(samePlace.binding.backIcon)
        assertTrue(samePlace.isFinishing)

        // With a separate drop-off turned on, the picker stays open, and its search icon swaps the
        // stored places: Paris/Miami becomes Miami/Paris.
        home.findViewById<View>(R.id.tabAlert).performClick()
        val picker = open(R.id.drop_off_field)
        assertFalse(picker.isFinishing)
        tap(picker.binding.searchIcon)
        assertEquals(listOf("Miami", "Paris"), listOf(prefs.pickUpLoc!!.name, prefs.dropOffLoc!!.name))
        tap(picker.binding.backIcon)
        assertTrue(picker.isFinishing)
        // Home goes through stop and restart so its fields reread the swapped places.
        controller.pause().stop().restart().resume()
        idle(1000)
        assertEquals(listOf("Miami", "Paris"), listOf(R.id.pick_up_field, R.id.drop_off_field).map { home.findViewById<TextView>(it).text.toString() })
    }
}
