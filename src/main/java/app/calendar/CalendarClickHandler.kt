/*
 * Handles the calendar screen's callbacks, choosing behaviour by kind: 0 closes the screen, 1
 * confirms the picked dates, and any other kind refreshes the selection. Confirming reads the
 * activity's selectedRange and searchType and builds a SelectedFlightDateModel from them. It then
 * returns the dates to the caller as a RESULT_OK intent before finishing. The third kind expects a
 * Boolean argument and redraws the calendar only when it is true.
 */
package app.calendar

import android.app.Activity
import android.content.Intent
import app.store.SharedPrefsStore
import app.ui.AppUtils
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.SelectedFlightDateModel
import com.zennoto.rentalcars.ui.flight.calender.CalendarFlightActivity
import app.flightsearch.ui.FlightType

internal class CalendarClickHandler(
    val activity: CalendarFlightActivity,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                activity.trackOnStop = true
                activity.finish()
                Unit
            }
            1 -> {
                // A round trip without a return date is ignored silently, with no toast and
                // without setting trackOnStop.
                if (activity.searchType == FlightType.ROUND_TRIP &&
                    activity.selectedRange.endDate == null) {
                    return
                }
                activity.trackOnStop = true
                val range = activity.selectedRange
                val start = range.startDate
                if (start == null) {
                    val str = activity.getString(R.string.choose_a_departing_date)
                    AppUtils.showToast(activity, str)
                    return
                }
                // A one-way pick has no end date, so the end falls back to the start: a departure
                // on the 5th becomes a 5th-to-5th model.
                val end = range.endDate ?: start
                val intent = Intent()
                val finalResult = SelectedFlightDateModel(start, end)

                when (activity.searchType) {
                    FlightType.ONE_WAY, FlightType.ROUND_TRIP -> {
                        // The page's picks (one-way and round trip) are also written to the store,
                        // so the saved flight carries the new dates.
                        val pref = activity.preferences as SharedPrefsStore
                        val flightData = pref.flightData.copy(date = finalResult)
                        val prefSave = activity.preferences as SharedPrefsStore
                        prefSave.saveFlight(flightData)

                        intent.putExtra("result", finalResult)
                    }
                    FlightType.MULTI_CITY -> {
                        // The unchanged flight model goes out as "data" and its copy with the new
                        // dates as "result". If flightModel is null, both extras are null.
                        val updatedRaw = activity.flightModel?.copy(date = finalResult)
                        intent.putExtra("data", activity.flightModel)
                        intent.putExtra("result", updatedRaw)
                    }
                    else -> {
                    }
                }

                // This is null when searchType is null, so the receiver must handle an absent mode.
                intent.putExtra("pick_mode", activity.searchType?.name)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
                Unit
            }
            else -> {
                // A null or false argument leaves the range and the calendar untouched.
                val isMultiSelect = obj as Boolean?
                if (isMultiSelect == true) {
                    activity.updateSelectedRange()
                    activity.binding.calendarView.notifyCalendarChanged()
                }
            }
        }
    }
}
