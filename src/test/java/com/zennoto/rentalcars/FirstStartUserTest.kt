/*
 * Drives a whole first start on Robolectric against the local app server. It follows the launcher
 * intent through the onboarding screens to Home, then reads the stored user id and attribution
 * from the app's shared preferences. It stores a pick-up place, opens the Offers tab and taps an
 * offer, and checks that the server's first user session carries that same id. A second launch on
 * the same preferences must show exactly one pop-up, report exactly one more impression and post
 * no add-user result. The server and the property are always released in finally.
 */
package com.zennoto.rentalcars

import android.app.Activity
import com.zennoto.rentalcars.ui.searchmain.dialogsOf
import com.zennoto.rentalcars.ui.searchmain.waitFor
import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.network.ServerAddress
import app.store.SharedPrefsStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zennoto.rentalcars.dataprovider.LocationListModel
import com.zennoto.rentalcars.ui.main.MainActivity4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AppServers
import java.time.Duration

/**
 * A first start through the launcher and the onboarding adds the user at the server and keeps its
 * id; Home's deals line ends; a later click on an offer starts the user's session under that id; a
 * later start adds no user and shows Home's pop-up once.
 */
@RunWith(RobolectricTestRunner::class)
class FirstStartUserTest {

    @Test
    fun firstStartAddsTheUserAndItsIdGoesWithTheNextSession() {
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:" + AppServers.start(0).port())
        try {
            val app = RuntimeEnvironment.getApplication()
            // the SDKs set up at start (AppsFlyer) take the application context for the Application
            assertTrue(app.applicationContext is Application)
            var screen: Activity = StartApp.bringToFront(StartApp.launcherIntent())
            // The 0 entry taps nothing and only brings the splash's next activity forward; each
            // later id is a button on the screen then in front, clicked before the activity it
            // starts is brought forward, so the loop ends with screen holding the last activity
            // started.
            for (id in listOf(0, R.id.get_started_button, R.id.skip_button, R.id.start_button)) {
                if (id != 0) screen.findViewById<View>(id).performClick()
                screen = StartApp.bringToFront(shadowOf(app).nextStartedActivity)
            }
            val prefs = SharedPrefsStore(app.getSharedPreferences("M4_CarRental", Context.MODE_PRIVATE))
            // The user is added asynchronously, so this waits until the stored id differs from -1
            // before reading it.
            waitFor { prefs.getUserId() != -1 }
            val userId = prefs.getUserId()
            assertTrue(userId >= 1001)
            assertEquals("organic", prefs.getAttribution()?.source)
            // tvLabel must be GONE by now, the mark that Home's deals line has ended.
            assertEquals(View.GONE, screen.findViewById<View>(R.id.tvLabel).visibility)

            // the pick-up place that Home's picker stores, then the Offers tab and a tap on its first ad
            prefs.savePickUpLoc(LocationListModel(name = "New York", kayakType = "city", kayakId = "15830"))
            screen.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.action_trips
            val list = screen.findViewById<RecyclerView>(R.id.offers_list)
            waitFor { list.childCount > 0 }
            list.getChildAt(0).performClick()
            waitFor { AppServers.userSessions().isNotEmpty() }
            assertEquals(userId, AppServers.userSessions()[0]["user_id"])

            // a later start, the user stored: Home asks for its ads once and shows one pop-up, and the user isn't added again
            val beacons = AppServers.impressions().size
            // beacons was counted just before this relaunch, so the later check demands exactly
            // one new impression from it.
            val splash = StartApp.bringToFront(StartApp.launcherIntent())
            val home = StartApp.bringToFront(shadowOf(splash).nextStartedActivity) as MainActivity4
            waitFor { dialogsOf(home).isNotEmpty() }
            // A further 2 s of wall-clock waiting gives a second pop-up or a second ad request
            // time to appear before the counts are checked.
            val settled = System.currentTimeMillis() + 2000
            waitFor { System.currentTimeMillis() > settled }
            assertEquals(1, dialogsOf(home).size)
            assertEquals(beacons + 1, AppServers.impressions().size)
            // A null addUserDone means this start's view model never posted an add-user result.
            assertNull(home.getMainViewModel().addUserDone.value)
            assertEquals(userId, prefs.getUserId())
        } finally {
            AppServers.stop()
            System.clearProperty(ServerAddress.PROPERTY)
        }
    }
}
