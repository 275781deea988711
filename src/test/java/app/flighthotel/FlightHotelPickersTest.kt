/*
 * Exercises the flight and hotel picker view models directly, without their screens, against the
 * server that RepositoryTest starts once for the class and stops after it. Every test builds its
 * own SharedPrefsStore over the app's preferences file with a German region saved first, so the
 * view models and the repository all start from that region. Search tests call the search
 * coroutines inside runBlocking and read the view models' values right after the call returns. The
 * popular-destinations test drains the main looper after loading, before it reads the list. The
 * passenger, guest and date tests need no server and check counting limits, stored guests and
 * night counts.
 */
package app.flighthotel

import android.app.Application
import app.flight.destination.FlightDestinationSearchCoroutine
import app.flight.destination.FlightLocViewModel
import app.hotels.DateSelection
import app.hotels.GuestsViewModel
import app.hotels.HotelSearchViewModel
import app.hotels.HotelViewModel
import app.hotels.PopularLocationsLoader
import app.hotels.SearchCoroutine
import app.store.SharedPrefsStore
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.GuestModel
import com.zennoto.rentalcars.dataprovider.RegionModel
import com.zennoto.rentalcars.network.RepositoryTest
import flight.passengers.PassengerAction
import flight.passengers.PassengerCountViewModel
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.zennoto.rentalcars.dataprovider.DestinationModel
import org.robolectric.annotation.Config

/** The flight and hotel pickers' view models, as ServiceFactory builds them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlightHotelPickersTest {

    /**
     * One server serves the whole class, and each test's repository reaches it, so the place names
     * and entity keys asserted below are whatever that server returns.
     */
    companion object {
        @BeforeClass @JvmStatic fun startServer() = RepositoryTest.startServer()
        @AfterClass @JvmStatic fun stopServer() = RepositoryTest.stopServer()
    }

    /**
     * The region is saved before any view model is built, so every view model here starts with a
     * region already set.
     */
    private fun prefs() = SharedPrefsStore(RuntimeEnvironment.getApplication().getSharedPreferences("M4_CarRental", 0)).apply {
        saveRegion(RegionModel(countryCode = "de", supportedLanguages = listOf("en")))
    }

    @Test
    fun flightPlaceSearchListsTheMatchingAirports() = runBlocking {
        val vm = FlightLocViewModel(prefs(), RepositoryTest.repository())
        FlightDestinationSearchCoroutine(vm, "Mun")
        // The search has finished when the call returns, so the results are read at once with no
        // waiting.
        val places = vm.resultsLiveData.value!!
        assertTrue(places.isNotEmpty())
        assertTrue(places.all { it.locationname!!.contains("Munich") })
        // After a search that finds places, both the loading flag and the empty flag end false.
        assertEquals(false, vm.isLoading.get())
        assertEquals(false, vm.showEmpty.get())
    }

    @Test
    fun hotelDestinationSearchListsPlacesAndAnEmptyQueryShowsTheRecents() = runBlocking {
        val prefs = prefs()
        // The recent-hotel history is written as a JSON array under the key the store reads,
        // before the view model is built, so that an empty query has a recent place to show.
        prefs.prefs.edit().putString("hotel_history", """[{"displayname":"Rome, Lazio, Italy","entityKey":"city:Rome,Italy-c25465"}]""").commit()
        val vm = HotelSearchViewModel(prefs, RepositoryTest.repository())
        SearchCoroutine(vm, "Mun")
        assertTrue(vm.destinations.value!!.all { it.displayname!!.contains("Munich") })
        assertEquals(false, vm.noResults.get())
        // A query that the server matches with nothing turns noResults on.
        SearchCoroutine(vm, "Qqqzz")
        assertEquals(true, vm.noResults.get())
        // An empty query shows the stored recents instead of server results and clears noResults,
        // even though the query before it had set the flag.
        vm.search("")
        assertEquals(listOf("Rome, Lazio, Italy"), vm.destinations.value!!.map { it.displayname })
        assertEquals(false, vm.noResults.get())
    }

    @Test
    fun passengerCountsKeepTheirLimits() {
        val vm = PassengerCountViewModel(prefs())
        // From the checks below, the arguments are adults, children and infants in that order.
        vm.setCounts(1, 0, 0)
        // Decreasing the only adult is refused, so adults stay at 1.
        vm.onPassengerAction(PassengerAction.DECREASE_ADULT)
        assertEquals(1, vm.adults.get())
        // With one adult the first infant is accepted and the second is refused, because infants
        // may not outnumber adults; the error is exposed as a string resource.
        vm.onPassengerAction(PassengerAction.INCREASE_INFANT)
        vm.onPassengerAction(PassengerAction.INCREASE_INFANT)
        assertEquals(1, vm.infants.get())
        assertEquals(R.string.infants_equal_to_error, vm.errors.value)
        // 4 + 3 + 2 = 9 is already the limit, so one more child is refused, the total stays 9 and
        // the max-passengers error is set.
        vm.setCounts(4, 3, 2)
        vm.onPassengerAction(PassengerAction.INCREASE_CHILD)
        assertEquals(9, vm.total.get())
        assertEquals(R.string.error_max_passengers, vm.errors.value)
        // Going from 2 adults to 1 also lowers infants from 2 to 1, so infants never exceed
        // adults.
        vm.setCounts(2, 0, 2)
        vm.onPassengerAction(PassengerAction.DECREASE_ADULT)
        assertEquals(1, vm.adults.get())
        assertEquals(1, vm.infants.get())
    }

    @Test
    fun guestsOpenWithTheStoredGuests() {
        val prefs = prefs()
        // With nothing stored, the guests equal a default GuestModel.
        assertEquals(GuestModel(), GuestsViewModel(prefs).guestModel)
        prefs.prefs.edit().putString("hotel_guests", """{"rooms":2,"adults":3,"children":1}""").commit()
        // Only people count toward the total: 3 adults + 1 child = 4, and the 2 rooms add nothing.
        assertEquals(4, GuestsViewModel(prefs).guestsState.value!!.totalGuest)
    }

    @Test
    fun hotelDatesNeedAtLeastOneNight() {
        // The day is three days ahead, so no date falls in the past.
        val day = LocalDate.now().plusDays(3)
        // No check-out, or a check-out equal to the check-in, gives no summary; check-in to
        // check-in + 4 gives 4 nights.
        assertNull(DateSelection(day, null).summaryLazy.value)
        assertNull(DateSelection(day, day).summaryLazy.value)
        assertEquals(4L, DateSelection(day, day.plusDays(4)).summaryLazy.value)
    }
    @Test
    fun hotelDestinationKeysFitTheHotelLinkPath() = runBlocking {
        val vm = HotelSearchViewModel(prefs(), RepositoryTest.repository())
        SearchCoroutine(vm, "Paris")
        // The stripped key drops the "city:" prefix that the raw entityKey carries (see the
        // popular-destinations test): "city:Paris,France-c36014" becomes "Paris,France-c36014".
        // The hotel link path is built from this form.
        assertEquals("Paris,France-c36014", vm.destinations.value!!.first().getStrippedEntityKey())
    }

    @Test
    fun hotelPageLoadsThePopularDestinations() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val vm = HotelViewModel(app, prefs())
        PopularLocationsLoader(app, vm).load()
        // Anything that load posts to the main thread runs here, before popularLocations is read.
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        val places = vm.popularLocations.value as List<DestinationModel>
        // Paris is found by its display name, and its raw key keeps the "city:" prefix.
        assertEquals("city:Paris,France-c36014", places.first { it.displayname!!.startsWith("Paris") }.entityKey)
    }
}
