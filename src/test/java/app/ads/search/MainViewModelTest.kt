/*
 * Checks the home view model's ads for a known user. The shared test server runs once for the
 * class, and the test stores user id 7, a US region with ads on and a city pick-up. The view model
 * starts its work when it is constructed, since nothing else is called. The main looper is pumped
 * until ads arrive or ten seconds pass. Then every NETWORK_VALUE kind must come after the other
 * kinds, and the first headline must name the city.
 */
package app.ads.search

import android.app.Application
import app.store.SharedPrefsStore
import app.ui.TabEventBus
import com.zennoto.rentalcars.dataprovider.LocationListModel
import com.zennoto.rentalcars.dataprovider.RegionModel
import com.zennoto.rentalcars.network.RepositoryTest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The home screen of a known user asks for an ads session and then the ads of the pick-up city. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainViewModelTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = RepositoryTest.startServer()
        @AfterClass @JvmStatic fun stop() = RepositoryTest.stopServer()
    }

    @Test
    fun homeAdsForThePickUpCityPutInlineAdsFirst() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = SharedPrefsStore(app.getSharedPreferences("M4_CarRental", 0))
        // commit writes before the view model is built, so it sees the user id.
        prefs.prefs.edit().putInt("SESSION_USER_ID", 7).commit()
        prefs.saveRegion(RegionModel(countryCode = "us", adsAvailability = true))
        prefs.savePickUpLoc(LocationListModel(name = "New York", kayakType = "city", kayakId = "15830"))

        val viewModel = MainViewModel(app, RepositoryTest.repository(), prefs, TabEventBus())
        val until = System.currentTimeMillis() + 10_000
        while (viewModel.ads.value == null && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(); Thread.sleep(20)
        }

        val kinds = viewModel.ads.value!!.map { it.kind }
        assertTrue(kinds.isNotEmpty())
        // sortedBy is stable and keys other kinds 0 and NETWORK_VALUE 1. For example, [a, N, a]
        // with N as NETWORK_VALUE sorts to [a, a, N], differs from the original and fails.
        assertEquals(kinds.sortedBy { if (it == NETWORK_VALUE) 1 else 0 }, kinds)
        assertTrue(viewModel.ads.value!!.first().headline!!.contains("New York"))
    }
}
