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

/** The hotel page on Home's Hotels tab, its pickers opened from it and their results carried back. */
@RunWith(RobolectricTestRunner::class)
class HotelPageTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = RepositoryTest.startServer()
        @AfterClass @JvmStatic fun stopServer() = RepositoryTest.stopServer()
    }

    private lateinit var host: MainActivity4

    /** The app started as Android does (manifest providers too), on a German region, with the Hotels tab tapped. */
    private fun hotelPage(): HotelFragment {
        StartApp.installProviders()
        AppEventsLogger.setFlushBehavior(AppEventsLogger.FlushBehavior.EXPLICIT_ONLY)
        SharedPrefsStore(RuntimeEnvironment.getApplication().getSharedPreferences("M4_CarRental", 0))
            .saveRegion(RegionModel(countryCode = "de", supportedLanguages = listOf("en")))
        host = Robolectric.buildActivity(MainActivity4::class.java).setup().get()
        val home = host.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        home.requireView().findViewById<TabLayout>(R.id.home_tabs).getTabAt(2)!!.view.performClick()
        idle()
        return home.childFragmentManager.findFragmentById(R.id.home_container) as HotelFragment
    }

    private fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Starts the picker the page asked for, lets [use] tap it, and hands its result back to the page's activity. */
    private inline fun <reified T : Activity> pick(use: (T) -> Unit) {
        val request = shadowOf(host).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(T::class.java, request.intent).setup().get()
        pastSafeClickWindow()
        use(picker)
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
        val month = layout.findViewByPosition(layout.findFirstVisibleItemPosition())!!
        val texts = ArrayList<View>().also { month.findViewsWithText(it, date.dayOfMonth.toString(), View.FIND_VIEWS_WITH_TEXT) }
        var cell = texts.first { it.id == R.id.day_text && (it as TextView).text == date.dayOfMonth.toString() }
        while (!cell.hasOnClickListeners()) cell = cell.parent as View
        cell.performClick()
    }

    @Test
    fun picksThenSearchOpenTheHotelLinkCarryingThem() {
        val page = hotelPage()
        page.binding.destinationText.performClick()
        pick<HotelLocActivity> { places ->
            places.findViewById<EditText>(R.id.et_search).setText("Paris")
            val list = places.findViewById<RecyclerView>(R.id.rv_destinations)
            repeat(100) { if (list.childCount == 0 || places.viewModel.value.loading.get() == true) { Thread.sleep(20); idle() } }
            list.getChildAt(0).performClick()
        }
        val start = LocalDate.now().plusDays(10)
        page.binding.dateText.performClick()
        pick<CalendarHotelActivity> { calendar ->
            tapDay(calendar, start)
            tapDay(calendar, start.plusDays(3))
            calendar.binding.textView21.performClick()
        }
        assertTrue(page.binding.destinationText.text.startsWith("Paris"))
        val day = DateTimeFormatter.ofPattern("dd MMM, E")
        assertEquals("${day.format(start)}  •  ${day.format(start.plusDays(3))}", page.binding.dateText.text.toString())
        assertEquals("1 Room, 2 Guests", page.binding.guestsText.text.toString())
        page.binding.searchButton.performClick()
        idle()
        val url = Uri.decode(shadowOf(host).nextStartedActivity.dataString)
        assertTrue(url, url.endsWith("&url=/hotels/Paris,France-c36014/$start/${start.plusDays(3)}/2adults/1rooms/0children"))
    }

    @Test
    fun searchWithNoDestinationShowsTheMessage() {
        val page = hotelPage()
        page.binding.searchButton.performClick()
        idle()
        assertEquals("Please choose a destination", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun guestsSetOnTheGuestsScreenComeBackToThePage() {
        val page = hotelPage()
        page.binding.guestsText.performClick()
        pick<GuestsActivity> { guests ->
            listOf(R.id.rooms_plus, R.id.adults_plus, R.id.children_plus, R.id.children_plus, R.id.children_minus, R.id.btn_done)
                .forEach { guests.findViewById<View>(it).performClick(); idle() }
        }
        assertEquals("2 Rooms, 4 Guests", page.binding.guestsText.text.toString())
    }

    @Test
    fun aPastDayCannotBeTheCheckIn() {
        val calendar = Robolectric.buildActivity(CalendarHotelActivity::class.java).setup().get()
        val stored = calendar.selection
        val cell = CalendarHotelViewHolder(calendar, View.inflate(calendar, R.layout.hotel_calendar_day_layout, null))
        cell.dayState = CalendarDay(LocalDate.now().minusDays(1), DayPosition.MonthDate)
        pastSafeClickWindow()
        cell.view.performClick()
        assertEquals(stored, calendar.selection)
        cell.dayState = CalendarDay(LocalDate.now(), DayPosition.MonthDate)
        pastSafeClickWindow()
        cell.view.performClick()
        assertEquals(DateSelection(LocalDate.now(), null), calendar.selection)
    }
}
