/*
 * Runs the ad search against the shared test server from RepositoryTest, started once for the
 * whole class. The test stores a US region with ads on and an airport pick-up, starts the search,
 * then pumps the main looper until adsResult is set or ten seconds pass. It then checks the rank
 * order, that the first headline names the city, that no impression is recorded, that an ads
 * session id was saved, and that the same ads were stored in preferences.
 */
package ads.ui

import android.app.Application
import app.store.SharedPrefsStore
import com.zennoto.rentalcars.dataprovider.AdsData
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

/** The ad screen's list: an ads session first, then the ads for the stored pick-up place. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdsViewModelTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = RepositoryTest.startServer()
        @AfterClass @JvmStatic fun stop() = RepositoryTest.stopServer()
    }

    @Test
    fun adsForThePickUpAirportArriveInRankOrder() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = SharedPrefsStore(app.getSharedPreferences("M4_CarRental", 0))
        prefs.saveRegion(RegionModel(countryCode = "us", adsAvailability = true))
        prefs.savePickUpLoc(LocationListModel(name = "Los Angeles", kayakType = "ap", kayakId = "LAX"))
        val viewModel = AdsViewModel(prefs, app, RepositoryTest.repository())

        AdsViewModel.startAdSearch(viewModel)
        val until = System.currentTimeMillis() + 10_000
        // Work posted to the main looper runs only when the test idles it, so the loop idles it
        // repeatedly. The 20 ms sleep gives background threads time to answer.
        while (viewModel.adsResult.value == null && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(); Thread.sleep(20)
        }

        // If ten seconds pass with no result, this throws here rather than at an assertion.
        val ads: List<AdsData> = viewModel.adsResult.value!!
        assertTrue(ads.isNotEmpty())
        // Ranks must already be ascending, so sorting them must leave the list unchanged.
        assertEquals(ads.map { it.rank }.sortedBy { it }, ads.map { it.rank })
        assertTrue(ads.first().headline!!, ads.first().headline!!.contains("Los Angeles"))
        assertEquals(false, viewModel.impression.value)
        assertTrue(prefs.sessionIdAds?.sid!!.isNotEmpty())
        assertEquals(ads.map { it.headline }, prefs.adsList.map { it.headline })
    }
}
