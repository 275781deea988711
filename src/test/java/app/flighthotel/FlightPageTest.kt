/*
 * Drives the real main screen through Home's Flights tab. Tapping a field must start the expected
 * picker for result. The test then builds that picker from the started intent, taps inside it, and
 * returns the picker's result code and intent to the host. An AppServers instance starts on a free
 * port for the whole class, and its address goes into a system property that ServerAddress reads.
 * Before each test, Munich and Paris are stored as recent places so the place pickers list them
 * without typing. Searches are checked in two places: the decoded link of the last activity the
 * host started, and the user sessions the server recorded.
 */
package app.flighthotel

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.hotels.DateFormats
import app.network.ServerAddress
import app.store.SharedPrefsStore
import app.ui.DateTimeUtils
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.kizitonwose.calendar.core.daysOfWeek
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.StartApp
import com.zennoto.rentalcars.dataprovider.FlightLocModel
import com.zennoto.rentalcars.dataprovider.FlightModel
import com.zennoto.rentalcars.ui.flight.calender.CalendarFlightActivity
import com.zennoto.rentalcars.ui.flight.destination.FlightLocActivity
import com.zennoto.rentalcars.ui.flight.passengers.PassengerActivity
import com.zennoto.rentalcars.ui.main.MainActivity4
import com.zennoto.rentalcars.ui.searchmain.tap as touch
import com.zennoto.rentalcars.ui.searchmain.waitFor
import java.time.LocalDate
import java.time.YearMonth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.AppServers

/**
 * The flight page on Home's Flights tab: its views tapped, its pickers started for result and
 * their results handed back to the main screen as Android does.
 */
@RunWith(RobolectricTestRunner::class)
class FlightPageTest {

    /**
     * Once picked, the third field and the code appear on the page as "Munich, Germany (MUC)".
     */
    private val munich = FlightLocModel("MUC", "Munich", "Munich, Germany", "MUC", "MUC")
    private val paris = FlightLocModel("CDG", "Paris", "Paris, France", "CDG", "CDG")
    /**
     * Wraps the same preferences file the app reads, so anything written here before openFlights
     * is seen by the page.
     */
    private val prefs = SharedPrefsStore(RuntimeEnvironment.getApplication().getSharedPreferences("M4_CarRental", 0))
    /**
     * openFlights sets this, and pick, view and text all read it, so every test must call
     * openFlights first.
     */
    private lateinit var host: MainActivity4

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            // Port 0 lets the server choose a free port. The property is set before any activity
            // is built.
            System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:" + AppServers.start(0).port())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            AppServers.stop()
            // The property is cleared together with the stopped server, so the address does not
            // outlive it.
            System.clearProperty(ServerAddress.PROPERTY)
        }
    }

    @Before
    fun recentPlaces() {
        // Providers are installed before the history and install id are written and before any
        // activity starts.
        StartApp.installProviders()
        // the installation id that the start keeps, which the user is added with
        prefs.prefs.edit().putString("flight_history", Gson().toJson(listOf(munich, paris))).putString("firebase_install_id", "install-1").commit()
    }

    @Test
    fun oneWaySearchFromPickedPlacesAndADayOpensTheLinkCarryingThemAndStartsTheUsersSession() {
        openFlights()
        // getUserId returns -1 until the start has registered the user with the server. The
        // session check at the end compares against this id.
        waitFor { prefs.getUserId() != -1 }
        pick(view(R.id.departure_text), FlightLocActivity::class.java) { tapText(it.window.decorView, "Munich") }
        pick(view(R.id.arrival_text), FlightLocActivity::class.java) { tapText(it.window.decorView, "Paris") }
        // the arrival's place as the departure too is refused, and the departure stays
        pick(view(R.id.departure_text), FlightLocActivity::class.java) { tapText(it.window.decorView, "Paris") }
        assertEquals(host.getString(R.string.flight_same_city_error), ShadowToast.getTextOfLatestToast())
        val day = LocalDate.now().plusDays(10)
        // textView21 confirms the calendar; the date assertion below shows that the picked day is
        // returned to the page.
        pick(view(R.id.start_date_text), CalendarFlightActivity::class.java) { tapDay(it, day); tap(it.binding.textView21) }
        // The default one adult plus one more gives 2, and with the Business cabin the summary
        // reads "2 Travellers, Business".
        pick(view(R.id.travellers_text), PassengerActivity::class.java) {
            tap(it.findViewById(R.id.adult_increase))
            tapText(it.window.decorView, "Business")
            tap(it.findViewById(R.id.btn_done))
        }
        assertEquals("Munich, Germany (MUC)", text(R.id.departure_text))
        assertEquals("Paris, France (CDG)", text(R.id.arrival_text))
        assertEquals(DateTimeUtils.formatDate(day), text(R.id.start_date_text))
        assertEquals("2 Travellers, Business", text(R.id.travellers_text))
        tap(view(R.id.search_button))
        // The search opens a link. It is decoded so the path, with its slashes and the ISO day,
        // can be compared as plain text.
        val link = Uri.decode(shadowOf(host).nextStartedActivity.dataString)
        // The path holds the two codes, the day as LocalDate prints it, the cabin in lower case
        // and the adult count.
        assertTrue(link, link.endsWith("&url=/flights/MUC-CDG/$day/business/2adults"))
        // The session reaches the server off the main thread, so the test polls. The newest flight
        // session must carry the stored user id.
        waitFor { AppServers.userSessions().any { it["vertical"] == "flight" } }
        assertEquals(prefs.getUserId(), AppServers.userSessions().last { it["vertical"] == "flight" }["user_id"])
    }

    @Test
    fun roundTripWithAReturnDayCarriesBothDates() {
        // A saved Munich to Paris flight with no date makes the page open with both places already
        // filled in, so only dates need picking.
        prefs.saveFlight(FlightModel(munich, paris, null))
        openFlights()
        tap(view(R.id.round_trip_tab))
        // The tab switch logs an event whose name is the ITEM_ID constant and whose item name is
        // "flight_roundtrip_screen".
        val (name, params) = FirebaseAnalytics.getInstance(host).events.last()
        assertEquals(FirebaseAnalytics.Param.ITEM_ID to "flight_roundtrip_screen", name to params!!.getString(FirebaseAnalytics.Param.ITEM_NAME))
        val out = LocalDate.now().plusDays(20)
        val back = out.plusDays(7)
        pick(view(R.id.start_date_text), CalendarFlightActivity::class.java) {
            // The calendar header starts with the short name of the locale's first day of the
            // week.
            assertEquals(DateFormats.getShortDayName(daysOfWeek().first()), (it.binding.calendarhead.getChildAt(0) as TextView).text)
            // The first tap sets the outbound day and the second sets the return day, both before
            // confirming.
            tapDay(it, out)
            tapDay(it, back)
            tap(it.binding.textView21)
        }
        assertEquals(DateTimeUtils.formatDate(out), text(R.id.start_date_text))
        assertEquals(DateTimeUtils.formatDate(back), text(R.id.end_date_text))
        tap(view(R.id.search_button))
        val link = Uri.decode(shadowOf(host).nextStartedActivity.dataString)
        // A round trip adds the return day to the path. Travellers were not touched, so the
        // defaults economy and 1 adult appear.
        assertTrue(link, link.endsWith("&url=/flights/MUC-CDG/$out/$back/economy/1adults"))
    }

    @Test
    fun multiCityLegAddedDepartsFromThePreviousArrival() {
        openFlights()
        tap(view(R.id.multi_city_tab))
        // The first add_flight makes one leg row. In each row, text_view7 is the departure,
        // text_view14 the arrival and text_view16 the day.
        tap(view(R.id.add_flight))
        val legs = view(R.id.recycler_view) as RecyclerView
        pick(legs.getChildAt(0).findViewById(R.id.text_view7), FlightLocActivity::class.java) { tapText(it.window.decorView, "Munich") }
        // Leg edits run off the main thread and land through list diffs, so the test polls instead
        // of idling once.
        waitUntil { legText(legs, 0, R.id.text_view7) == "Munich, Germany (MUC)" }
        pick(legs.getChildAt(0).findViewById(R.id.text_view14), FlightLocActivity::class.java) { tapText(it.window.decorView, "Paris") }
        waitUntil { legText(legs, 0, R.id.text_view14) == "Paris, France (CDG)" }
        tap(view(R.id.add_flight))
        waitUntil { legs.childCount == 2 }
        // The added second leg starts from the first leg's arrival, Paris.
        assertEquals("Paris, France (CDG)", legText(legs, 1, R.id.text_view7))
        // legs without a day: Search asks for one
        tap(view(R.id.search_button))
        assertEquals(host.getString(R.string.select_departure_date), ShadowToast.getTextOfLatestToast())
        val day = LocalDate.now().plusDays(30)
        pick(legs.getChildAt(0).findViewById(R.id.text_view16), CalendarFlightActivity::class.java) { tapDay(it, day); tap(it.binding.textView21) }
        waitUntil { legText(legs, 0, R.id.text_view16) == DateTimeUtils.formatDate(day) }
        // Tapping the second leg's card removes it, leaving one row.
        tap(legs.getChildAt(1).findViewById(R.id.card))
        waitUntil { legs.childCount == 1 }
    }

    @Test
    fun placePickerSaysWhenNothingMatchesAndListsTheMatches() {
        openFlights()
        pick(view(R.id.departure_text), FlightLocActivity::class.java) {
            // Typing goes through the field's search, so the message is polled for rather than
            // checked right away.
            it.findViewById<EditText>(R.id.edt_location).setText("Qqqzz")
            waitFor { shown(it, it.getString(R.string.no_locations_found)) }
            it.findViewById<EditText>(R.id.edt_location).setText("Rom")
            waitFor { shown(it, "Rome, Italy") }
            // Once matches are listed, the no-locations message is gone.
            assertTrue(!shown(it, it.getString(R.string.no_locations_found)))
            tapText(it.window.decorView, "Rome, Italy")
        }
        // The code in parentheses comes from the server, so only the prefix is checked.
        assertTrue(text(R.id.departure_text).startsWith("Rome, Italy ("))
    }

    @Test
    fun passengerCountersRefuseATenthTravellerAndMoreInfantsThanAdults() {
        openFlights()
        pick(view(R.id.travellers_text), PassengerActivity::class.java) {
            // With one adult, the first infant is accepted and the second is refused with the
            // toast.
            repeat(2) { _ -> tap(it.findViewById(R.id.infant_increase)) }
            assertEquals(it.getString(R.string.infants_equal_to_error), ShadowToast.getTextOfLatestToast())
            // 1 adult + 1 infant = 2. Seven adult taps reach 8 adults and a total of 9, and the
            // eighth tap is refused.
            repeat(8) { _ -> tap(it.findViewById(R.id.adult_increase)) }
            assertEquals(it.getString(R.string.error_max_passengers), ShadowToast.getTextOfLatestToast())
            assertEquals("8" to "1", it.findViewById<TextView>(R.id.adult_count).text.toString() to it.findViewById<TextView>(R.id.infant_count).text.toString())
            tap(it.findViewById(R.id.btn_done))
        }
        // 8 adults + 1 infant shows as 9 travellers in the default Economy cabin.
        assertEquals("9 Travellers, Economy", text(R.id.travellers_text))
    }

    /** The main screen as the app starts it, with Home's Flights tab tapped. */
    private fun openFlights() {
        // setup runs the activity up to resumed, and idling runs the work it posted before the tab
        // is tapped. Tab 1 is Flights.
        host = Robolectric.buildActivity(MainActivity4::class.java).setup().get()
        idle()
        tap(host.findViewById<TabLayout>(R.id.home_tabs).getTabAt(1)!!.view)
    }

    /** Taps [field], runs the picker it starts for result through [taps], and hands its result back. */
    private fun <T : Activity> pick(field: View, picker: Class<T>, taps: (T) -> Unit) {
        tap(field)
        val started = shadowOf(host).nextStartedActivityForResult
        // The tap must have started the given picker, not some other activity.
        assertEquals(picker.name, started.intent.component!!.className)
        // The picker is built from the intent the page sent, so it receives the page's extras.
        val activity = Robolectric.buildActivity(picker, started.intent).setup().get()
        idle()
        taps(activity)
        // Delivers the result the picker set as it finished, as Android would on returning to the
        // host.
        shadowOf(host).receiveResult(started.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        idle()
    }

    /** Scrolls the calendar to the day's month and taps the day's cell. */
    private fun tapDay(calendar: CalendarFlightActivity, day: LocalDate) {
        // Only the visible month has day cells, so the calendar scrolls to the day's month and
        // idles to lay it out before the tap.
        calendar.binding.calendarView.scrollToMonth(YearMonth.from(day))
        idle()
        tapText(calendar.binding.calendarView, day.dayOfMonth.toString())
    }

    /** Taps the first view showing [label], or the nearest parent that takes clicks. */
    private fun tapText(root: View, label: String) {
        // Walks the tree depth-first and takes the first shown text that equals the label exactly.
        // Labels are often not clickable themselves, so it then climbs to the first ancestor with
        // a click listener. If nothing matches, first throws and the test fails.
        val shown = all(root).first { it is TextView && it.text.toString() == label && it.isShown }
        tap(generateSequence(shown) { it.parent as? View }.first { it.hasOnClickListeners() })
    }

    /**
     * A lazy pre-order walk, so first() stops as soon as it finds a match.
     */
    private fun all(v: View): Sequence<View> =
        sequenceOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { all(g.getChildAt(it)) } } ?: emptySequence())

    private fun tap(v: View) {
        // The clock moves before every tap, not only the first one.
        pastSafeClickWindow()
        touch(v)
    }

    private fun view(id: Int): View = host.findViewById(id)

    private fun text(id: Int) = host.findViewById<TextView>(id).text.toString()

    /**
     * Returns null while the row is not laid out yet, so waitUntil can poll it without throwing.
     */
    private fun legText(legs: RecyclerView, row: Int, id: Int) = legs.getChildAt(row)?.findViewById<TextView>(id)?.text?.toString()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits for work the page hands to background threads (leg edits, list diffs). */
    private fun waitUntil(done: () -> Boolean) {
        // Up to 100 rounds of 20 ms, about 2 s in all. Each round idles the main looper so results
        // posted back from background threads are delivered. If the condition is still false after
        // that, the assert fails.
        repeat(100) { if (done()) return; Thread.sleep(20); idle() }
        assertTrue(done())
    }
}
