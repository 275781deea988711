/*
 * Tests ProviderViewModel against a local AppServers instance started for each test on a free
 * port. The helper sets the server address and a zero latency scale as system properties, stores
 * trip dates ten days out for three days and a JFK pick-up, and runs a car search. The first car
 * found and the search id go into a new detail view model. The test plants an expired session id
 * and checks that fetching the deals replaced it and produced providers. After each test the
 * server stops and the properties are cleared.
 */
package app.ads.click

import android.app.Application
import com.zennoto.rentalcars.ui.searchmain.waitFor
import android.os.Looper
import app.carsearch.SearchViewModel
import app.network.ServerAddress
import app.store.SharedPrefsStore
import com.google.gson.Gson
import com.zennoto.rentalcars.dataprovider.CarDetailModel
import com.zennoto.rentalcars.dataprovider.LocationListModel
import com.zennoto.rentalcars.dataprovider.SelectedDateModel
import com.zennoto.rentalcars.dataprovider.SidModel
import com.zennoto.rentalcars.network.RepositoryTest
import java.time.Duration
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.AppServers

/** The car detail's deals: a car found by the search, its details fetched by ProviderViewModel from the stubs/server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProviderViewModelTest {

    private lateinit var prefs: SharedPrefsStore

    /** Searches cars near JFK and returns a detail view model for the first car found. */
    private fun detailForFirstCar(): ProviderViewModel {
        System.setProperty("appservers.latencyScale", "0")
        // Port 0 lets start pick a free port, and the chosen port goes into the address property
        // before any view model is built.
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:" + AppServers.start(0).port())
        val app = RuntimeEnvironment.getApplication()
        prefs = SharedPrefsStore(app.getSharedPreferences("M4_CarRental", 0))
        val from = LocalDate.now().plusDays(10)
        // commit writes synchronously, so the dates are there before the search reads them.
        prefs.prefs.edit().putString("date_model", Gson().toJson(SelectedDateModel(from.toString(), from.plusDays(3).toString(), "9am", "3pm"))).commit()
        prefs.savePickUpLoc(LocationListModel(ctid = "15830", apicode = "JFK", loctype = "ap", name = "New York JFK"))
        val search = SearchViewModel(prefs, app, RepositoryTest.repository())
        search.fetchSid()
        // The search must have produced a car, since first() below throws on an empty list.
        waitFor { search.searchResults.value?.value.orEmpty().isNotEmpty() }
        val detail = ProviderViewModel(prefs, app, RepositoryTest.repository())
        detail.selectedCar = search.searchResults.value!!.value!!.first()
        // The detail uses the search's own id, so its deals belong to that search.
        detail.searchId = search.searchIdValue
        return detail
    }

    @After
    fun stopServer() {
        AppServers.stop()
        // Clearing the properties keeps one test's server settings from reaching the next.
        listOf("appservers.latencyScale", ServerAddress.PROPERTY).forEach(System::clearProperty)
    }


    @Test
    fun anExpiredSessionIsFetchedAgainBeforeTheDeals() {
        val vm = detailForFirstCar()
        // The session id is swapped in after the search has run, so only the detail request meets
        // it.
        prefs.saveSessionId(SidModel("expired-session", System.currentTimeMillis()))
        vm.requestSearch()
        waitFor { vm.loadingLiveData.value is CarDetailModel }
        // A different sid shows that the expired one was replaced during the deal request.
        assertNotEquals("expired-session", prefs.sessionId!!.sid)
        assertFalse((vm.loadingLiveData.value as CarDetailModel).providers.isNullOrEmpty())
    }
}
