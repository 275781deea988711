package app.flighthotel

import android.net.Uri
import app.hotels.HotelFragment
import app.store.SharedPrefsStore
import app.ui.HotelSearchAction
import com.google.gson.Gson
import com.zennoto.rentalcars.dataprovider.DestinationModel
import com.zennoto.rentalcars.dataprovider.SelectDateModel
import com.zennoto.rentalcars.ui.main.MainActivity4
import java.time.LocalDate
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The hotel page's search (pending: after the link opens, HotelFragmentHandler kind 1 logs
 * fb_mobile_search through the social SDK's InternalAppEventsLogger, which throws
 * FacebookSdkNotInitialized: nothing initializes that SDK; its init provider isn't in the
 * manifest and no app id / client token / graph host setting exists).
 */
@RunWith(RobolectricTestRunner::class)
class HotelSearchLinkTest {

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
