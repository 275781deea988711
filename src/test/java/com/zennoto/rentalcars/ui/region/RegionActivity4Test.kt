/*
 * Checks that choosing a country on the region screen stores it, with a language, in the app's
 * prefs. A country with one language is stored at once. A country with several shows a dialog, and
 * the row picked there gives the language. clickCountry binds a fresh view holder for the
 * country's row and clicks it, so the list need not be laid out.
 */
package com.zennoto.rentalcars.ui.region

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.store.SharedPrefsStore
import com.zennoto.rentalcars.dataprovider.RegionModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// Runs once the activities (ActivityInjector) and calendar.view.ClickListener compile.
@RunWith(RobolectricTestRunner::class)
class RegionActivity4Test {
    private fun clickCountry(activity: RegionActivity4, code: String) {
        val adapter = activity.regionAdapter
        // indexOfFirst gives -1 when no item has the code, and the binding below then fails.
        val row = adapter.items.indexOfFirst { (it as RegionModel).countryCode == code }
        val holder = adapter.createViewHolder(activity.binding.regionList, adapter.getItemViewType(row))
        adapter.bindViewHolder(holder, row)
        holder.itemView.performClick()
    }

    private fun prefs(activity: RegionActivity4) =
        SharedPrefsStore(activity.getSharedPreferences("M4_CarRental", Context.MODE_PRIVATE))

    @Test
    fun aOneLanguageCountryIsStoredWithItsLanguage() {
        val activity = Robolectric.buildActivity(RegionActivity4::class.java).setup().get()
        // Runs the main looper so the list loaded during setup reaches the adapter before it is
        // searched.
        shadowOf(Looper.getMainLooper()).idle()
        clickCountry(activity, "gb")
        assertEquals("gb", prefs(activity).getRegion()?.countryCode)
        assertEquals("en", prefs(activity).getLanguage())
    }

    @Test
    fun theLanguagePickedInTheDialogIsStoredWithTheCountry() {
        val activity = Robolectric.buildActivity(RegionActivity4::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        clickCountry(activity, "us")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Clicks dialog row 1; for "us" the test expects that row to give "es".
        dialog.listView.performItemClick(null, 1, 1L)
        // Lets the click's work run before the prefs are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("us", prefs(activity).getRegion()?.countryCode)
        assertEquals("es", prefs(activity).getLanguage())
    }
}
