package app.flighthotel

import android.app.Activity
import com.zennoto.rentalcars.dataprovider.SelectDateModel
import com.zennoto.rentalcars.ui.hotels.CalendarHotelActivity
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The flight and hotel screens.
 */
@RunWith(RobolectricTestRunner::class)
class FlightHotelScreensTest {

    @Test
    fun hotelCalendarDoneSavesTheStay() {
        val activity = Robolectric.buildActivity(CalendarHotelActivity::class.java).setup().get()
        val start = LocalDate.now().plusDays(5)
        activity.selection = app.hotels.DateSelection(start, start.plusDays(3))
        pastSafeClickWindow()
        activity.binding.textView21.performClick()
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(SelectDateModel(start, start.plusDays(3)), result.resultIntent.getSerializableExtra("data"))
    }
}

/**
 * SafeClickListener drops taps less than 1 s after clock 0; Robolectric's clock starts at 100 ms
 * (a device's at its uptime), so the clock is moved on before the first tap.
 */
internal fun pastSafeClickWindow() =
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

