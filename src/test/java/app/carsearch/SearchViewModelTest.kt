/*
 * Drives SearchViewModel against a local AppServers instance whose rate limit is set per test. The
 * viewModel helper sets the system properties, starts the server on a free port, stores trip dates
 * and a JFK pick-up, and builds the view model. One test forces a 429 on the first results call
 * and checks that a single retry later brings cars. The other plants an expired session and checks
 * that a new one is fetched and priced cars arrive. After each test the server stops and the
 * properties are cleared.
 */
package app.carsearch

import android.app.Application
import com.zennoto.rentalcars.ui.searchmain.waitFor
import android.os.Looper
import app.network.ServerAddress
import app.store.SharedPrefsStore
import com.google.gson.Gson
import com.zennoto.rentalcars.dataprovider.LocationListModel
import com.zennoto.rentalcars.dataprovider.SelectedDateModel
import com.zennoto.rentalcars.dataprovider.SidModel
import com.zennoto.rentalcars.network.RepositoryTest
import java.time.Duration
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.AppServers

/** The car search's error branches, from SearchViewModel through its collectors to the stubs/server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchViewModelTest {

    private fun viewModel(rateLimit: String): Pair<SearchViewModel, SharedPrefsStore> {
        System.setProperty("appservers.latencyScale", "0")
        // Read as the first test uses it: "1/2" is one call per 2 s, so "30/10" lets 30 calls
        // through in each 10 s.
        System.setProperty("appservers.rateLimit", rateLimit)
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:" + AppServers.start(0).port())
        val app = RuntimeEnvironment.getApplication()
        val prefs = SharedPrefsStore(app.getSharedPreferences("M4_CarRental", 0))
        val from = LocalDate.now().plusDays(10)
        // Dates ten days ahead for three days, committed at once so the search reads them.
        prefs.prefs.edit().putString("date_model", Gson().toJson(SelectedDateModel(from.toString(), from.plusDays(3).toString(), "9am", "3pm"))).commit()
        prefs.savePickUpLoc(LocationListModel(ctid = "15830", apicode = "JFK", loctype = "ap", name = "New York JFK"))
        return SearchViewModel(prefs, app, RepositoryTest.repository()) to prefs
    }

    @After
    fun stopServer() {
        AppServers.stop()
        listOf("appservers.latencyScale", "appservers.rateLimit", ServerAddress.PROPERTY).forEach(System::clearProperty)
    }


    /**
     * searchResults holds a wrapper whose value is the car list; null at either level gives an
     * empty list.
     */
    private fun cars(vm: SearchViewModel) = vm.searchResults.value?.value.orEmpty()

    @Test
    fun tooManyRequestsIsRetriedAndTheResultsCome() {
        // one car-search call per session every 2 s: the results call right after initialise gets a 429
        val (vm, _) = viewModel("1/2")
        vm.fetchSid()
        waitFor { vm.pendingResults == 429 }
        // Exactly one retry is counted by the time the 429 is seen.
        assertEquals(1, vm.errorRetryCount)
        assertTrue(cars(vm).isEmpty())
        // Sleeping for the full window lets the rate limit allow the retried call.
        Thread.sleep(2_000)
        waitFor { cars(vm).isNotEmpty() }
        assertEquals(200, vm.pendingResults)
        // The count stays at 1, so the success did not add a retry.
        assertEquals(1, vm.errorRetryCount)
    }

    @Test
    fun expiredSessionIsFetchedAgainAndTheSearchGoesOn() {
        // A loose limit keeps rate limiting out of this test.
        val (vm, prefs) = viewModel("30/10")
        prefs.saveSessionId(SidModel("expired-session", System.currentTimeMillis()))
        // Starting the results search directly uses the planted session rather than fetching one
        // first.
        vm.startResultsSearch()
        waitFor { cars(vm).isNotEmpty() }
        val sid = prefs.sessionId!!.sid
        assertNotEquals("expired-session", sid)
        assertTrue(sid!!.isNotEmpty())
        // A car with no total price counts as 0 and fails the check.
        assertTrue(cars(vm).all { (it.totalPrice ?: 0.0) > 0 })
    }
}
