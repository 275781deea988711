/*
 * Checks the agency picker's select all, deselect all and Apply. The screen is started with a
 * FilterModel holding two agencies, one selected, under "filterData", and the title under "item".
 * It must return both with the selections as they were left, under result code 100.
 */
package com.zennoto.rentalcars.ui.suppliers

import android.content.Intent
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.StartApp
import com.zennoto.rentalcars.dataprovider.FilterModel
import com.zennoto.rentalcars.dataprovider.OptionModel
import com.zennoto.rentalcars.ui.searchmain.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Runs once SuppliersActivity4 is in the build (OptionListAdapter reaches ads/ui/MultiClickListener and the car results screen).
@RunWith(RobolectricTestRunner::class)
class SuppliersActivity4Test {
    /**
     * Only the value and the selected flag vary between options; every other field is fixed.
     */
    private fun option(value: String, selected: Boolean) =
        OptionModel(value, 1, selected, null, null, value, false, false, null, null, null, null)

    @Test
    fun selectAllThenDeselectAllAndTheAppliedAgenciesGoBack() {
        val title = RuntimeEnvironment.getApplication().getString(R.string.agencies)
        // The options go in the third argument, which the returned model reads back as agency.
        val filter = FilterModel(null, null, listOf(option("A", false), option("B", true)), null, null, null, null, null, null, null)
        val intent = Intent(RuntimeEnvironment.getApplication(), SuppliersActivity4::class.java)
            .putExtra("filterData", filter).putExtra("item", title)
        val activity = Robolectric.buildActivity(SuppliersActivity4::class.java, intent).setup().get()
        // Both options must be listed, the selected one and the unselected one.
        assertEquals(2, activity.suplierAdapter.optionList.size)

        // word finds the view showing the label anywhere in the window; the !! fails the test when
        // it is not found.
        val word = { label: String -> StartApp.find(activity.window.decorView, label)!! }
        tap(word("Select all"))
        assertEquals(listOf(true, true), activity.suplierAdapter.optionList.map { it.selected })
        tap(word("Deselect all"))
        assertEquals(listOf(false, false), activity.suplierAdapter.optionList.map { it.selected })

        // Set directly on the adapter's list, so Apply must return exactly these flags: A on, B
        // off.
        activity.suplierAdapter.optionList[0].selected = true
        tap(word("Apply"))
        val result = shadowOf(activity).resultIntent
        assertEquals(100, shadowOf(activity).resultCode)
        assertEquals(title, result.getStringExtra("item"))
        val back = result.getSerializableExtra("filterData") as FilterModel
        assertEquals(listOf(true, false), back.agency!!.map { it.selected })
    }
}
