/*
 * Handles the guests screen buttons, picked by kind. Kind 0 closes the screen and returns no
 * result. Other kinds save the current GuestModel as JSON under "hotel_guests" and return it in
 * the "result" extra, which HotelSearchResultHandler kind 0 reads.
 */
package app.hotels

import android.app.Activity
import android.content.Intent
import android.view.View
import app.store.SharedPrefsStore
import com.zennoto.rentalcars.ui.hotels.GuestsActivity
import com.google.gson.Gson

class GuestsDoneClickListener(
    private val activity: GuestsActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                activity.backPressed = true
                activity.finish()
            }
            else -> {
                activity.backPressed = true
                // The same GuestModel instance that the counter taps changed through updateGuests.
                val model = (activity.viewModel.value as GuestsViewModel).guestModel
                val gson = Gson()
                val sharedPref = (activity.preferences as SharedPrefsStore).prefs
                sharedPref.edit().putString("hotel_guests", gson.toJson(model)).apply()
                // The model goes into the extra as a Serializable, because the receiver reads it
                // with getSerializableExtra.
                activity.setResult(Activity.RESULT_OK, Intent().apply { putExtra("result", model) })
                activity.finish()
            }
        }
    }
}
