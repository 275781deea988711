/*
 * Checks SharedPrefsStore through its Preferences interface on the app's preferences file. A
 * pick-up place saved by one store is read back by a second store over the same file, and saving
 * null forgets it. Hotel date ranges are moved out of the past, and an end before the start is
 * pushed past the start. Without a saved region the default flight has no departure, while a US
 * region gives a New York departure and English.
 */
package app.store

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.zennoto.rentalcars.dataprovider.DisplayTypeModel
import com.zennoto.rentalcars.dataprovider.LocationListModel
import com.zennoto.rentalcars.dataprovider.RegionModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class SharedPrefsStoreTest {
    private val prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences("M4_CarRental", Context.MODE_PRIVATE)
    private val store: Preferences = SharedPrefsStore(prefs)

    @Test
    fun keepsThePickUpPlaceAndForgetsIt() {
        val place = LocationListModel(name = "Lisbon Airport", ap = "LIS", apicode = "LIS", displayType = DisplayTypeModel("airport"))
        store.savePickUpLoc(place)
        // A second store over the same file reads the place, so the save reached the preferences
        // and not only the first store.
        assertEquals("LIS", SharedPrefsStore(prefs).pickUpLoc?.apicode)
        store.savePickUpLoc(null)
        assertNull(store.pickUpLoc)
    }

    @Test
    fun hotelDatesInThePastMoveToTomorrow() {
        val tomorrow = LocalDate.now().plusDays(1)
        // With no stored hotel dates, the start is tomorrow.
        assertEquals(tomorrow, store.hotelDateModel.start)
        // A range wholly in the past, from 3 days ago to yesterday, becomes tomorrow to the day
        // after.
        val past = SharedPrefsStore.normalizeDateRange(LocalDate.now().minusDays(3), LocalDate.now().minusDays(1))
        assertEquals(tomorrow to tomorrow.plusDays(1), past.start to past.end)
        val start = LocalDate.now().plusDays(5)
        // An end before the start is moved to the day after the start: start today + 5 with end
        // today + 3 gives end today + 6.
        assertEquals(start.plusDays(1), SharedPrefsStore.normalizeDateRange(start, start.minusDays(2)).end)
    }

    @Test
    fun aUsUserGetsTheDefaultRouteAndOthersNone() {
        assertNull(store.flightData.departure)
        store.saveRegion(RegionModel(countryCode = "US", supportedLanguages = listOf("en")))
        assertEquals("NYC", store.flightData.departure?.apicode)
        assertEquals("en", store.language)
    }
}
