/*
 * Builds CalendarActivity4 and picks two days by binding and clicking fresh day cells through
 * CalendarDayBinder. It sets the hours through the two seek bars and closes the screen. The test
 * then checks the activity's chosen dates, the hour label, the JSON saved under date_model in the
 * app's preferences, result code 104 and that the activity is finishing.
 */
package com.zennoto.rentalcars.ui.calendar

import android.content.Context
import app.dispatch.CalendarDayBinder
import com.google.gson.Gson
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.SelectedDateModel
import com.zennoto.rentalcars.ui.searchmain.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Runs once CalendarActivity4 (and calendar.view.ClickListener's other owners) compile.
@RunWith(RobolectricTestRunner::class)
class CalendarActivity4Test {
    @Test
    fun chosenDaysAndHoursAreStoredAsDateModel() {
        val activity = Robolectric.buildActivity(CalendarActivity4::class.java).setup().get()
        val binder = CalendarDayBinder(activity, 8)
        val pickUp = activity.defaultPickUpDate.plusDays(3)
        val dropOff = pickUp.plusDays(4)
        for (date in listOf(pickUp, dropOff)) {
            // Each date gets its own newly inflated cell, bound as a MonthDate day; the first
            // click sets pick-up and the second sets return.
            val cell = binder.create(activity.layoutInflater.inflate(R.layout.calendar_day_layout, null))
            binder.bind(cell, CalendarDay(date, DayPosition.MonthDate))
            cell.view.performClick()
        }
        assertEquals(pickUp to dropOff, activity.pickUpDate to activity.returnDate)

        // the pick-up hour's bar spans the screen, below the months; a finger at its middle picks noon
        assertEquals(activity.binding.root.width, activity.binding.endSeekBar.width)
        tap(activity.binding.endSeekBar)
        // Start bar progress 15 gives the "3pm" stored as the model's last field, while the label
        // checked next still reads the noon from the tap.
        activity.binding.startSeekBar.progress = 15
        assertEquals("12:00 PM", activity.binding.rangeLabel.text.toString())
        activity.binding.closeBtn.performClick()

        // Closing stores the choice as JSON under date_model; Gson reads it back and the data
        // class's equality compares all four fields.
        val json = activity.getSharedPreferences("M4_CarRental", Context.MODE_PRIVATE).getString("date_model", null)
        assertEquals(SelectedDateModel(pickUp.toString(), dropOff.toString(), "12pm", "3pm"),
            Gson().fromJson(json, SelectedDateModel::class.java))
        assertEquals(104, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
