package app.flighthotel

import android.app.Activity
import android.content.Intent
import android.view.View
import app.flightsearch.ui.FlightFragment
import app.flightsearch.ui.FlightType
import app.store.SharedPrefsStore
import com.google.firebase.analytics.FirebaseAnalytics
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.FlightLocModel
import com.zennoto.rentalcars.dataprovider.SelectedFlightDateModel
import com.zennoto.rentalcars.ui.flight.calender.CalendarFlightActivity
import com.zennoto.rentalcars.ui.flight.destination.FlightLocActivity
import com.zennoto.rentalcars.ui.main.MainActivity4
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The flight and hotel screens.
 */
@RunWith(RobolectricTestRunner::class)
class FlightHotelScreensTest {

    @Test
    fun flightPlacePickSavesTheDepartureAndReturnsIt() {
        val intent = Intent(Intent.ACTION_MAIN).putExtra("from", FlightType.DEPARTURE.name)
        val activity = Robolectric.buildActivity(FlightLocActivity::class.java, intent).setup().get()
        val place = FlightLocModel("MUC", "Munich", "Munich, Germany", "MUC", "MUC")
        FlightLocHandlerHolder.pick(activity, place)
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(place, result.resultIntent.getSerializableExtra("result"))
        assertEquals("MUC", (activity.preferences as SharedPrefsStore).getFlightData().departure?.apicode)
    }

    @Test
    fun oneWayCalendarReturnsThePickedDay() {
        val intent = Intent(Intent.ACTION_MAIN).putExtra("pick_mode", FlightType.ONE_WAY.name)
        val activity = Robolectric.buildActivity(CalendarFlightActivity::class.java, intent).setup().get()
        val day = LocalDate.now().plusDays(10)
        activity.onDayClick(CalendarDay(day, DayPosition.MonthDate))
        pastSafeClickWindow()
        activity.binding.textView21.performClick()
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(SelectedFlightDateModel(day, day), result.resultIntent.getSerializableExtra("result"))
    }

    @Test
    fun flightPageTripTypeSwitchIsLogged() {
        val host = Robolectric.buildActivity(MainActivity4::class.java).setup().get()
        val page = FlightFragment()
        host.supportFragmentManager.beginTransaction().add(page, "flight").commitNow()
        page.viewModel.onTripTypeClick(FlightType.ROUND_TRIP)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(FlightType.ROUND_TRIP, page.viewModel.tripTypeField.get())
        val (name, params) = FirebaseAnalytics.getInstance(host).events.last()
        assertEquals(FirebaseAnalytics.Param.ITEM_ID, name)
        assertEquals("flight_roundtrip_screen", params!!.getString(FirebaseAnalytics.Param.ITEM_NAME))
    }
}

/**
 * SafeClickListener drops taps less than 1 s after clock 0; Robolectric's clock starts at 100 ms
 * (a device's at its uptime), so the clock is moved on before the first tap.
 */
internal fun pastSafeClickWindow() =
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

/** The location row click as the adapter hands it on. */
private object FlightLocHandlerHolder {
    fun pick(activity: FlightLocActivity, place: FlightLocModel) =
        app.flight.destination.FlightLocHandler(activity, 2).invoke(place)
}
