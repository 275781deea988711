package app.flighthotel

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.flightsearch.ui.FlightFragment
import app.flightsearch.ui.FlightType
import app.hotels.HotelFragment
import app.store.SharedPrefsStore
import app.ui.HotelSearchAction
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.DestinationModel
import com.zennoto.rentalcars.dataprovider.FlightLocModel
import com.zennoto.rentalcars.dataprovider.SelectDateModel
import com.zennoto.rentalcars.dataprovider.SelectedFlightDateModel
import com.zennoto.rentalcars.ui.flight.calender.CalendarFlightActivity
import com.zennoto.rentalcars.ui.flight.destination.FlightLocActivity
import com.zennoto.rentalcars.ui.hotels.CalendarHotelActivity
import com.zennoto.rentalcars.ui.main.MainActivity4
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The flight and hotel screens (pending: the activities join the build with ads.ui.ActivityInjector,
 * the fragments with MainActivity4 and app.startup's fragment component).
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
        activity.binding.textView21.performClick()
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(SelectedFlightDateModel(day, day), result.resultIntent.getSerializableExtra("result"))
    }

    @Test
    fun hotelCalendarDoneSavesTheStay() {
        val activity = Robolectric.buildActivity(CalendarHotelActivity::class.java).setup().get()
        val start = LocalDate.now().plusDays(5)
        activity.selection = app.hotels.DateSelection(start, start.plusDays(3))
        activity.binding.textView21.performClick()
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(SelectDateModel(start, start.plusDays(3)), result.resultIntent.getSerializableExtra("data"))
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

    @Test
    fun hotelSearchOpensTheHotelLink() {
        val host = Robolectric.buildActivity(MainActivity4::class.java).setup().get()
        val page = HotelFragment()
        host.supportFragmentManager.beginTransaction().add(page, "hotel").commitNow()
        val prefs = page.preferences as SharedPrefsStore
        val start = LocalDate.now().plusDays(5)
        prefs.prefs.edit()
            .putString("hotel_destination", Gson().toJson(DestinationModel("Paris, France", null, "city:Paris,France-c36014")))
            .putString("hotel_guests", """{"rooms":1,"adults":2,"children":0}""")
            .commit()
        prefs.prefs.edit().putString("hotel_date_model", com.google.gson.GsonBuilder()
            .registerTypeAdapter(SelectDateModel::class.java, app.ui.SelectDateModelSerializer()).create()
            .toJson(SelectDateModel(start, start.plusDays(2)))).commit()
        page.viewModel.updateDateText(SelectDateModel(start, start.plusDays(2)))
        page.viewModel.updateGuestsText(host, prefs.hotelGuests)
        page.viewModel.destinationsLiveData.value = HotelSearchAction.Search
        val opened = shadowOf(host).nextStartedActivity
        val url = Uri.decode(opened.dataString)
        assertTrue(url, url.endsWith("&url=/hotels/Paris,France-c36014/$start/${start.plusDays(2)}/2adults/1rooms/0children"))
    }
}

/** The location row click as the adapter hands it on. */
private object FlightLocHandlerHolder {
    fun pick(activity: FlightLocActivity, place: FlightLocModel) =
        app.flight.destination.FlightLocHandler(activity, 2).invoke(place)
}
