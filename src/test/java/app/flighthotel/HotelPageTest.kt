/*
 * Drives the real main screen's Hotels tab through its HotelFragment. Each test starts the app
 * with a German region and an install id, taps a field on the page, builds the picker from the
 * intent the page sent, taps inside it and returns its result to the host. One repository server
 * serves the whole class. Results are checked as the page formats them, through the link the host
 * opens and through the hotel session the server records. The shown helper at the end checks that
 * a text is visibly laid out in an activity, and FlightPageTest uses it too.
 */
package app.flighthotel

import android.app.Activity
import com.zennoto.rentalcars.network.RepositoryTest
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.hotels.CalendarHotelViewHolder
import app.hotels.DateSelection
import app.hotels.HotelFragment
import app.store.SharedPrefsStore
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.tabs.TabLayout
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.StartApp
import com.zennoto.rentalcars.dataprovider.RegionModel
import com.zennoto.rentalcars.ui.hotels.CalendarHotelActivity
import com.zennoto.rentalcars.ui.hotels.GuestsActivity
import com.zennoto.rentalcars.ui.hotels.HotelLocActivity
import com.zennoto.rentalcars.ui.main.MainActivity4
import com.zennoto.rentalcars.ui.searchmain.tap
import com.zennoto.rentalcars.ui.searchmain.waitFor
import home.HomeFragment
import java.time.Duration
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.AppServers

/** The hotel page on Home's Hotels tab, its pickers opened from it and their results carried back. */
@RunWith(RobolectricTestRunner::class)
class HotelPageTest {

    companion object {
        /**
         * One server serves the whole class. Hotel destinations and their entity keys come from
         * it.
         */
        @BeforeClass @JvmStatic fun startServer() = RepositoryTest.startServer()
        @AfterClass @JvmStatic fun stopServer() = RepositoryTest.stopServer()
    }

    private lateinit var host: MainActivity4
    private val prefs = SharedPrefsStore(RuntimeEnvironment.getApplication().getSharedPreferences("M4_CarRental", 0))

    /** The app started as Android does (manifest providers too), on a German region, with the Hotels tab tapped. */
    private fun hotelPage(): HotelFragment {
        StartApp.installProviders()
        // With the EXPLICIT_ONLY flush behaviour, logged events are sent only when a flush is
        // asked for.
        AppEventsLogger.setFlushBehavior(AppEventsLogger.FlushBehavior.EXPLICIT_ONLY)
        // The region and install id are saved before the activity is built, so the page starts
        // with them.
        prefs.saveRegion(RegionModel(countryCode = "de", supportedLanguages = listOf("en")))
        // the installation id that the start keeps, which the user is added with
        prefs.prefs.edit().putString("firebase_install_id", "install-1").commit()
        host = Robolectric.buildActivity(MainActivity4::class.java).setup().get()
        // Tab 2 is Hotels. The page lives in Home's child fragment manager under home_container.
        val home = host.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        home.requireView().findViewById<TabLayout>(R.id.home_tabs).getTabAt(2)!!.view.performClick()
        idle()
        return home.childFragmentManager.findFragmentById(R.id.home_container) as HotelFragment
    }

    /**
     * idleFor moves the clock forward by ms, 50 by default, and runs tasks that fall due in that
     * time, unlike a plain idle.
     */
    private fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Starts the picker the page asked for, lets [use] tap it, and hands its result back to the page's activity. */
    private inline fun <reified T : Activity> pick(use: (T) -> Unit) {
        val request = shadowOf(host).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(T::class.java, request.intent).setup().get()
        pastSafeClickWindow()
        use(picker)
        // The picker must have finished itself, so the result it set is the one returned.
        assertTrue(picker.isFinishing)
        shadowOf(host).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
    }

    /** Taps [date]'s cell on the hotel calendar. */
    private fun tapDay(calendar: CalendarHotelActivity, date: LocalDate) {
        val view = calendar.binding.calendarView
        view.scrollToMonth(YearMonth.from(date))
        idle()
        val layout = view.layoutManager as LinearLayoutManager
        // After the scroll, the first visible month view is the target month, and only its subtree
        // is searched.
        val month = layout.findViewByPosition(layout.findFirstVisibleItemPosition())!!
        val texts = ArrayList<View>().also { month.findViewsWithText(it, date.dayOfMonth.toString(), View.FIND_VIEWS_WITH_TEXT) }
        // findViewsWithText matches text containing the search text, ignoring case, so "1" also
        // finds "10" to "19", "21" and "31". Keeping only day_text views whose text equals the
        // number leaves the real cell. The loop then climbs to the clickable parent.
        var cell = texts.first { it.id == R.id.day_text && (it as TextView).text == date.dayOfMonth.toString() }
        while (!cell.hasOnClickListeners()) cell = cell.parent as View
        tap(cell)
    }

    @Test
    fun picksThenSearchOpenTheHotelLinkCarryingThemAndStartTheUsersSession() {
        val page = hotelPage()
        waitFor { prefs.getUserId() != -1 }
        tap(page.binding.destinationText)
        pick<HotelLocActivity> { places ->
            val search = places.findViewById<EditText>(R.id.et_search)
            // The screen must show its title, and a laid-out search box with the destination hint.
            assertTrue(shown(places, places.getString(R.string.destination_title)))
            assertTrue(search.isShown && search.width > 0 && search.hint.toString() == places.getString(R.string.hotel_destination_hint))
            search.setText("Qqqzz")
            waitFor { shown(places, places.getString(R.string.no_locations_found)) }
            search.setText("Paris")
            val list = places.findViewById<RecyclerView>(R.id.rv_destinations)
            waitFor { list.childCount > 0 }
            assertTrue(!shown(places, places.getString(R.string.no_locations_found)))
            // The first row of the Paris results is the destination that the link check below
            // expects.
            tap(list.getChildAt(0))
        }
        val start = LocalDate.now().plusDays(10)
        tap(page.binding.dateText)
        pick<CalendarHotelActivity> { calendar ->
            tapDay(calendar, start)
            tapDay(calendar, start.plusDays(3))
            tap(calendar.binding.textView21)
        }
        assertTrue(page.binding.destinationText.text.startsWith("Paris"))
        val day = DateTimeFormatter.ofPattern("dd MMM, E")
        // Each date is formatted as "dd MMM, E" in the default locale, and the two are joined by
        // two spaces, a bullet and two spaces.
        assertEquals("${day.format(start)}  •  ${day.format(start.plusDays(3))}", page.binding.dateText.text.toString())
        // Guests were not touched, so the defaults show.
        assertEquals("1 Room, 2 Guests", page.binding.guestsText.text.toString())
        tap(page.binding.searchButton)
        val url = Uri.decode(shadowOf(host).nextStartedActivity.dataString)
        // The path holds the stripped entity key, check-in, check-out, adults, rooms and children,
        // in that order.
        assertTrue(url, url.endsWith("&url=/hotels/Paris,France-c36014/$start/${start.plusDays(3)}/2adults/1rooms/0children"))
        waitFor { AppServers.userSessions().any { it["vertical"] == "hotel" } }
        assertEquals(prefs.getUserId(), AppServers.userSessions().last { it["vertical"] == "hotel" }["user_id"])
    }

    @Test
    fun searchWithNoDestinationShowsTheMessage() {
        val page = hotelPage()
        page.binding.searchButton.performClick()
        idle()
        // Searching with no destination picked shows this toast text.
        assertEquals("Please choose a destination", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun guestsSetOnTheGuestsScreenComeBackToThePage() {
        val page = hotelPage()
        page.binding.guestsText.performClick()
        // Rooms go 1 to 2, adults 2 to 3, and children 0 to 2 and back to 1. Guests are then 3 + 1
        // = 4, and Done returns them.
        pick<GuestsActivity> { guests ->
            listOf(R.id.rooms_plus, R.id.adults_plus, R.id.children_plus, R.id.children_plus, R.id.children_minus, R.id.btn_done)
                .forEach { guests.findViewById<View>(it).performClick(); idle() }
        }
        assertEquals("2 Rooms, 4 Guests", page.binding.guestsText.text.toString())
    }

    @Test
    fun aPastDayCannotBeTheCheckIn() {
        // Built with no intent, the calendar holds the selection it loaded on its own.
        val calendar = Robolectric.buildActivity(CalendarHotelActivity::class.java).setup().get()
        val stored = calendar.selection
        // A day cell is built by hand over the day layout and given its day through dayState, so
        // any date can be tapped without scrolling the calendar.
        val cell = CalendarHotelViewHolder(calendar, View.inflate(calendar, R.layout.hotel_calendar_day_layout, null))
        // Tapping yesterday must leave the selection unchanged.
        cell.dayState = CalendarDay(LocalDate.now().minusDays(1), DayPosition.MonthDate)
        pastSafeClickWindow()
        cell.view.performClick()
        assertEquals(stored, calendar.selection)
        // Tapping today is accepted as the check-in, with no check-out yet.
        cell.dayState = CalendarDay(LocalDate.now(), DayPosition.MonthDate)
        pastSafeClickWindow()
        cell.view.performClick()
        assertEquals(DateSelection(LocalDate.now(), null), calendar.selection)
    }
}

/** Whether [activity] shows a laid-out text view with [text]. */
internal fun shown(activity: Activity, text: String) = ArrayList<View>()
    .also { activity.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
    .any { it is TextView && it.text.toString() == text && it.isShown && it.width > 0 }
