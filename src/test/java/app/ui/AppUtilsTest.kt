/*
 * Tests app-wide helpers on a plain ComponentActivity: the app-close analytics event, the
 * debounced text listener, the IP-location callback given a reply that is not JSON, and the
 * time-of-day greeting. Logged events are read back from the FirebaseAnalytics instance's events.
 * Debounce timing is checked by moving the main looper's clock forward. The location callback gets
 * a hand-built OkHttp response, so no network is used. The greeting test changes the JVM default
 * time zone and restores it in finally.
 */
package app.ui

import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import app.store.SharedPrefsStore
import com.google.firebase.analytics.FirebaseAnalytics
import com.zennoto.rentalcars.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @Test
    fun appCloseIsLoggedOnlyWhenTheUserLeaves() {
        val analytics = FirebaseAnalytics.getInstance(activity)
        val before = analytics.events.size
        // With the third argument true nothing is logged. With false, an app_close event carries
        // the screen name and the type "user_minimized".
        AppUtils.logAppClose(activity, "about_us_screen", true)
        assertEquals(before, analytics.events.size)
        AppUtils.logAppClose(activity, "about_us_screen", false)
        val (name, params) = analytics.events.last()
        assertEquals("app_close", name)
        assertEquals("about_us_screen" to "user_minimized", params!!.getString("screen_name") to params.getString("type"))
    }

    @Test
    fun quickTypingSearchesOnceForTheLastText() {
        val field = EditText(activity)
        val searched = mutableListOf<String>()
        field.addDebouncedTextListener(activity.lifecycle) { searched += it }
        field.setText("L"); field.setText("Li"); field.setText("Lis")
        // Each edit restarts the wait. At 299 ms after the last edit nothing has been searched; at
        // 300 ms only "Lis" is searched, once.
        ShadowLooper.idleMainLooper(299, TimeUnit.MILLISECONDS)
        assertEquals(emptyList<String>(), searched)
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS)
        assertEquals(listOf("Lis"), searched)
    }

    @Test
    fun anIpAnswerThatIsNotJsonLeavesTheRegionAsItWas() {
        val prefs = SharedPrefsStore(activity.getSharedPreferences("M4_CarRental", 0))
        // The call is never run; it exists only to be passed to onResponse.
        val request = Request.Builder().url("http://127.0.0.1/?format=json").build()
        val answer = Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body("<html>busy</html>".toResponseBody()).build()
        // A 200 OK reply with an HTML body leaves no region saved, so getRegion stays null.
        LocationLookupCallback("en", prefs, activity).onResponse(OkHttpClient().newCall(request), answer)
        assertNull(prefs.getRegion())
    }

    @Test
    fun lateAtNightTheGreetingIsTheEveningOne() {
        val zone = TimeZone.getDefault()
        // a zone where it is 11 PM now
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours((23 - ZonedDateTime.now(ZoneOffset.UTC).hour + 12).mod(24) - 12)))
        try {
            val greeting = TextView(activity)
            setGreetingText(greeting)
            assertEquals(activity.getString(R.string.text_good_evening), greeting.text.toString())
        } finally {
            // Restores the zone even if the assertion fails, so later tests run in the original
            // zone.
            TimeZone.setDefault(zone)
        }
    }
}
