/*
 * Shows the Offers tab of MainActivity4 with a stored region and pick-up place, waits for the ads
 * list to fill from the local server, then checks the row count, the first row's title, the hidden
 * empty view and the view intent a row tap starts on the region's domain. It then changes the
 * stored pick-up and switches tabs away and back, so the tab loads the new place's ads. The server
 * and its address property are set up inside the test and torn down in finally, so a failing
 * assertion still stops the server.
 */
package offers

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.network.ServerAddress
import app.store.SharedPrefsStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.StartApp
import com.zennoto.rentalcars.dataprovider.LocationListModel
import com.zennoto.rentalcars.dataprovider.RegionModel
import com.zennoto.rentalcars.ui.main.MainActivity4
import com.zennoto.rentalcars.ui.searchmain.tap
import com.zennoto.rentalcars.ui.searchmain.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AppServers
import java.time.Duration

/**
 * The Offers tab lists the ads the server has for the stored region and pick-up place; a tap opens the ad's page; after
 * the pick-up changes, the tab lists the new place's ads.
 */
@RunWith(RobolectricTestRunner::class)
class OffersFragmentTest {

    @Test
    fun theOffersTabListsTheServedAdsAndATapOpensOne() {
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:" + AppServers.start(0).port())
        try {
            val app = RuntimeEnvironment.getApplication()
            val prefs = SharedPrefsStore(app.getSharedPreferences("M4_CarRental", Context.MODE_PRIVATE))
            // Ads are allowed and the domain is set before Main is built; the opened link must
            // start with this domain.
            prefs.saveRegion(RegionModel(countryCode = "us", adsAvailability = true, fullDomainName = "https://www.rentals.example/"))
            prefs.savePickUpLoc(LocationListModel(name = "New York", kayakType = "city", kayakId = "15830"))
            val main = Robolectric.buildActivity(MainActivity4::class.java).setup().get()

            // Selecting action_trips shows the Offers tab, which requests the ads.
            main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.action_trips
            val list = main.findViewById<RecyclerView>(R.id.offers_list)
            // Polls for up to 10 seconds of wall-clock time, running 100 ms of looper time and
            // sleeping 20 ms per round so the server's answer can arrive. On timeout the
            // assertions below fail instead.
            val until = System.currentTimeMillis() + 10_000
            while (list.childCount == 0 && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20)
            }

            // RentNow, Wheelhouse, GlobeCars and Coastline Cars serve New York, in rank order
            assertEquals(4, list.adapter!!.itemCount)
            assertEquals("Car rentals in New York", StartApp.texts(list.getChildAt(0)).first())
            // With ads listed, the empty view stays gone.
            assertEquals(View.GONE, main.findViewById<View>(R.id.offers_empty).visibility)

            list.getChildAt(0).performClick()
            // The view intent is read from the application's shadow, not Main's.
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            // The link is passed as the message so a failure shows it.
            assertTrue(opened.dataString!!, opened.dataString!!.startsWith("https://www.rentals.example/in?a=ads&ad=ad-rnw"))

            // the pick-up that Home's picker stores becomes Lisbon: back on the tab, RentNow, Wheelhouse and Coastline Cars serve Lisbon
            prefs.savePickUpLoc(LocationListModel(name = "Lisbon", kayakType = "city", kayakId = "34396"))
            // Leaving the tab and coming back, with a second of looper time each way, makes the
            // tab read the new pick-up.
            for (item in listOf(R.id.action_home, R.id.action_trips)) {
                tap(main.findViewById(item))
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            }
            // Waits on the first row's title rather than the row count, since the old place's rows
            // are still shown until the new ones arrive.
            waitFor { list.childCount > 0 && StartApp.texts(list.getChildAt(0)).first() == "Car rentals in Lisbon" }
            assertEquals(3, list.adapter!!.itemCount)
        } finally {
            // Runs even when an assertion fails, so no server is left running for later tests.
            AppServers.stop()
            System.clearProperty(ServerAddress.PROPERTY)
        }
    }
}
