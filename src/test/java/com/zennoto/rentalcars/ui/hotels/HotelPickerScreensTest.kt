/*
 * Checks that the passenger picker's done button returns a Traveller under "data" with the raised
 * child count. The view model is told to add one child, then the safe-click window is passed
 * before the click.
 */
package com.zennoto.rentalcars.ui.hotels

import android.app.Activity
import com.zennoto.rentalcars.ui.flight.passengers.PassengerActivity
import com.zennoto.rentalcars.dataprovider.Traveller
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The pickers' confirm buttons save the pick and hand it back.
 */
@RunWith(RobolectricTestRunner::class)
class HotelPickerScreensTest {

    @Test
    fun passengerConfirmSavesTheCounts() {
        val activity = Robolectric.buildActivity(PassengerActivity::class.java).setup().get()
        activity.viewModel.onPassengerAction(flight.passengers.PassengerAction.INCREASE_CHILD)
        app.flighthotel.pastSafeClickWindow()
        activity.findViewById<android.view.View>(com.zennoto.rentalcars.R.id.btn_done).performClick()
        val traveller = shadowOf(activity).resultIntent.getSerializableExtra("data") as Traveller
        // One increase must give 1, so the picker starts from 0 children.
        assertEquals(1, traveller.children)
    }
}
