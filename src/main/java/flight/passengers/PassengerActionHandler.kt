/*
 * Runs a passenger screen action picked by its code. Code 0 builds a Traveller from the counts and
 * the selected class, saves it as JSON under "traveller_details", returns it as "data" with
 * RESULT_OK and finishes. Code 1 sets backPressed and finishes without a result. Any other code
 * shows the string resource passed in as a toast.
 */
package flight.passengers

import android.app.Activity
import android.content.Intent
import app.store.SharedPrefsStore
import app.ui.AppUtils
import com.zennoto.rentalcars.dataprovider.Traveller
import com.zennoto.rentalcars.ui.flight.passengers.PassengerActivity
import com.google.gson.Gson

class PassengerActionHandler(val activity: PassengerActivity, val action: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                // A null count falls back to 1 adult, 0 children or 0 infants; a null
                // selectedClass throws here.
                val travellerCount = Traveller(
                    activity.viewModel.adults.get()?.toInt() ?: 1,
                    activity.viewModel.children.get()?.toInt() ?: 0,
                    activity.viewModel.infants.get()?.toInt() ?: 0, activity.adapter.selectedClass!!
                )

                // A Preferences that is not a SharedPrefsStore fails this cast with
                // ClassCastException.
                val pref = activity.viewModel.preferences as SharedPrefsStore
                val travellerDetail = Gson().toJson(travellerCount)
                pref.prefs.edit().putString("traveller_details", travellerDetail)
                    .apply()

                val intent = Intent().apply {
                    putExtra("data", travellerCount)
                }
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            1 -> {
                activity.backPressed = true
                activity.finish()
            }
            else -> {
                // The value must be an Int resource id; anything else throws.
                val resId = value as Int
                val string = activity.getString(resId)
                AppUtils.showToast(activity, string)
            }
        }
    }
}
