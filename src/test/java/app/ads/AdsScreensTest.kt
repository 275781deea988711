package app.ads

import android.os.Looper
import android.view.View
import app.network.ServerAddress
import app.store.SharedPrefsStore
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.StartApp
import com.zennoto.rentalcars.dataprovider.LocationListModel
import com.zennoto.rentalcars.dataprovider.RegionModel
import com.zennoto.rentalcars.ui.main.MainActivity4
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.AppServers

/** The app's own ads as a user meets them, against the stubs/server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdsScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = SharedPrefsStore(app.getSharedPreferences("M4_CarRental", 0))

    @Before
    fun regionWithAds() {
        StartApp.installProviders()
        System.setProperty("appservers.latencyScale", "0")
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:" + AppServers.start(0).port())
        // the installation id that the start keeps, which the user is added with
        prefs.prefs.edit().putString("firebase_install_id", "install-1").commit()
        prefs.saveRegion(RegionModel(countryCode = "us", fullDomainName = "https://www.kayak.com/", currencyCode = "USD", adsAvailability = true))
    }

    @After
    fun stopServer() {
        AppServers.stop()
        System.clearProperty(ServerAddress.PROPERTY)
    }

    @Test
    fun withNoAdsForThePickUpHomeShowsThePartnerPopUpAndItsDealStartsTheSession() {
        prefs.savePickUpLoc(LocationListModel(name = "Nowhere", ap = "NWH", kayakType = "city", kayakId = "99999"))
        Robolectric.buildActivity(MainActivity4::class.java).setup()
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.view_deal_button).performClick()
        val deal = shadowOf(app).nextStartedActivity
        assertTrue(deal.dataString!!.startsWith("https://www.autorentals.com/cars/search?cid=98001&location=NWH"))
        runUntil { AppServers.userSessions().isNotEmpty() }
        assertEquals(listOf(prefs.getUserId(), "deeplink", "AutoRental"), AppServers.userSessions().single().let { listOf(it["user_id"], it["type"], it["tag"]) })
    }

    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }
}
