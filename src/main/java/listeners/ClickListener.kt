/*
 * Turns the calendar screen's current choice into a SelectedDateModel stored as JSON under
 * date_model, where other screens read it back. The hour labels come from a string array indexed
 * by slider progress.
 */
package listeners

import android.view.View
import app.store.SharedPrefsStore
import com.google.gson.Gson
import com.zennoto.rentalcars.dataprovider.SelectedDateModel
import com.zennoto.rentalcars.ui.calendar.CalendarActivity4

/**
 * The rental calendar's close button (kind 2): stores the chosen pick-up and return days and the
 * hours at the two sliders as date_model, answers 104 and closes. Without a return day the
 * return is the pick-up day.
 */
class ClickListener(val activity: CalendarActivity4, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // The slider progress values index this array, so each slider's range must stay within the
        // array's size or the lookup throws.
        val hours = activity.resources.getStringArray(com.zennoto.rentalcars.R.array.npci_libraries)
        // With no pick-up day chosen, the tap does nothing: nothing is stored and the screen stays
        // open.
        val pickUp = activity.pickUpDate ?: return
        // The third and fourth arguments take the hours at the end slider and the start slider, in
        // that order.
        val dateModel = SelectedDateModel(
            pickUp.toString(),
            (activity.returnDate ?: pickUp).toString(),
            hours[activity.binding.endSeekBar.progress],
            hours[activity.binding.startSeekBar.progress]
        )
        (activity.preferences as SharedPrefsStore).prefs.edit()
            .putString("date_model", Gson().toJson(dateModel)).apply()
        // The result carries no intent data; the caller reads the choice from preferences.
        activity.setResult(104)
        activity.finish()
    }
}
