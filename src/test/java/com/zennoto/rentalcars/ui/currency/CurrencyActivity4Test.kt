/*
 * Stores a United Kingdom region in pounds, opens CurrencyActivity4 and clicks the EUR row by
 * creating and binding its view holder straight from the adapter. The stored region must then have
 * EUR as its currency but keep its country code, and the screen must be finishing.
 */
package com.zennoto.rentalcars.ui.currency

import android.content.Context
import android.os.Looper
import app.store.SharedPrefsStore
import com.zennoto.rentalcars.dataprovider.CurrencyModel
import com.zennoto.rentalcars.dataprovider.RegionModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Runs once the activities (ActivityInjector) and AdClickListener compile.
@RunWith(RobolectricTestRunner::class)
class CurrencyActivity4Test {
    @Test
    fun choosingACurrencyStoresItWithTheRegion() {
        val prefs = SharedPrefsStore(RuntimeEnvironment.getApplication().getSharedPreferences("M4_CarRental", Context.MODE_PRIVATE))
        prefs.saveRegion(RegionModel(countryCode = "gb", countryName = "United Kingdom", currencyCode = "GBP"))
        val activity = Robolectric.buildActivity(CurrencyActivity4::class.java).setup().get()
        // Idling the main looper lets the list's items load before the adapter is read.
        shadowOf(Looper.getMainLooper()).idle()

        val adapter = activity.currencyAdapter
        // indexOfFirst gives -1 when EUR isn't listed, and binding that row then fails the test.
        val row = adapter.items.indexOfFirst { (it as CurrencyModel).abbreviation == "EUR" }
        val holder = adapter.createViewHolder(activity.findViewById(com.zennoto.rentalcars.R.id.currency_list), adapter.getItemViewType(row))
        adapter.bindViewHolder(holder, row)
        holder.itemView.performClick()

        assertEquals("EUR", prefs.getRegion()?.currencyCode)
        assertEquals("gb", prefs.getRegion()?.countryCode)
        assertTrue(activity.isFinishing)
    }
}
