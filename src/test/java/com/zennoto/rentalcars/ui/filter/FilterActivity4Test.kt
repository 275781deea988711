package com.zennoto.rentalcars.ui.filter

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.FilterModel2
import com.zennoto.rentalcars.dataprovider.OptionModel
import com.zennoto.rentalcars.ui.suppliers.SuppliersActivity4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Runs once FilterActivity4 is in the build (the Hilt application builds its view model).
@RunWith(RobolectricTestRunner::class)
class FilterActivity4Test {
    private fun option(value: String, selected: Boolean) =
        OptionModel(value, 1, selected, null, null, value, false, false, null, null, null, null)

    @Test
    fun agenciesEditedOnTheSuppliersScreenGoBackWithTheFilter() {
        val app = RuntimeEnvironment.getApplication()
        val filter = FilterModel2(null, null, listOf(option("A", true), option("B", false)), null, null, null, null, null, null, null)
        val intent = Intent(app, FilterActivity4::class.java).putExtra("filterData", filter)
        val activity = Robolectric.buildActivity(FilterActivity4::class.java, intent).setup().get()

        val titles = activity.binding.titlesList
        titles.measure(0, 0); titles.layout(0, 0, 1000, 1000)
        val row = titles.findViewHolderForAdapterPosition(0)!!.itemView
        row.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(SuppliersActivity4::class.java.name, opened.component!!.className)
        assertEquals(app.getString(R.string.agencies), opened.getStringExtra("item"))

        val edited = FilterModel2(null, null, listOf(option("A", false), option("B", true)), null, null, null, null, null, null, null)
        shadowOf(activity).receiveResult(opened, 100, Intent().putExtra("filterData", edited))
        activity.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val back = shadowOf(activity).resultIntent.getSerializableExtra("filterData") as FilterModel2
        assertEquals(listOf(false, true), back.agency!!.map { it.selected })
    }
}
