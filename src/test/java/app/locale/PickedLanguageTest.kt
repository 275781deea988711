/*
 * Walks the region screen's real adapter and language dialog to pick Germany and then Deutsch. It
 * then repeats what a fresh process does when Android attaches it to an en_US context. The region
 * row is bound by hand from the adapter instead of being scrolled to. attachBaseContext is
 * protected, so reflection calls it on a new CarRentalBase, and the test checks that the resulting
 * configuration uses German. Last, a main screen built afterwards must show tomorrow's date with a
 * German month.
 */
package app.locale

import android.content.Context
import android.content.res.Configuration
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.RegionModel
import com.zennoto.rentalcars.network.RepositoryTest
import com.zennoto.rentalcars.online.CarRentalBase
import com.zennoto.rentalcars.ui.main.MainActivity4
import com.zennoto.rentalcars.ui.region.RegionActivity4
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Germany → Deutsch, then a new start on an en_US device: the app runs in German, and Home's dates read in German. */
@RunWith(RobolectricTestRunner::class)
class PickedLanguageTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = RepositoryTest.startServer()
        @AfterClass @JvmStatic fun stopServer() = RepositoryTest.stopServer()
    }

    @Test
    fun thePickedLanguageOutlastsANewStart() {
        val region = Robolectric.buildActivity(RegionActivity4::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val adapter = region.regionAdapter
        // The row is found by country code, so its position does not matter.
        val row = adapter.items.indexOfFirst { (it as RegionModel).countryCode == "de" }
        // The row's view holder is created and bound directly, so the click does not depend on the
        // list having laid out that row.
        val holder = adapter.createViewHolder(region.binding.regionList, adapter.getItemViewType(row))
        adapter.bindViewHolder(holder, row)
        holder.itemView.performClick()
        val languages = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The language is found by the label the dialog shows, not by its position.
        val deutsch = (0 until languages.count).first { languages.adapter.getItem(it).toString() == "Deutsch" }
        // A null view is enough for performItemClick to fire the list's item click listener at
        // that position.
        languages.performItemClick(null, deutsch, deutsch.toLong())
        shadowOf(Looper.getMainLooper()).idle()

        // a new process: the device is en_US, and Android attaches the new Application to its context
        Locale.setDefault(Locale.US)
        val app = RuntimeEnvironment.getApplication()
        // A copy of the current configuration, changed only in its locale, stands for the en_US
        // device.
        val device = app.createConfigurationContext(Configuration(app.resources.configuration).apply { setLocale(Locale.US) })
        val next = CarRentalBase()
        ReflectionHelpers.callInstanceMethod<Any>(next, "attachBaseContext", ClassParameter.from(Context::class.java, device))
        // The new Application's resources must use German even though the device context is en_US.
        assertEquals("de", next.resources.configuration.locales.get(0).language)
        // Home's dates follow it: tomorrow's, the default pick-up, with the German month
        val home = Robolectric.buildActivity(MainActivity4::class.java).setup().get()
        // The expected prefix is tomorrow formatted as "MMM dd" in German, which matches the
        // default pick-up date.
        val tomorrow = SimpleDateFormat("MMM dd", Locale.GERMAN).format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }.time)
        val dates = home.findViewById<TextView>(R.id.dates_field)
        // The field's text is passed as the message, so a failure shows what the field actually
        // read.
        assertTrue(dates.text.toString(), dates.isShown && dates.text.startsWith(tomorrow))
    }
}
