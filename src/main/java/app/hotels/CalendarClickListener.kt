/*
 * Handles the two buttons of the hotel calendar screen, picked by kind. Kind 0 closes the screen
 * and returns no result. Any other kind checks the selection first. A valid selection is saved as
 * JSON in shared preferences under "hotel_date_model" and returned to the caller in the "data"
 * extra, then the screen closes.
 */
package app.hotels

import android.app.Activity
import android.content.Intent
import android.view.View
import extensions.putString
import app.store.SharedPrefsStore
import app.ui.AppUtils
import app.ui.SelectDateModelSerializer
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.SelectDateModel
import com.zennoto.rentalcars.ui.hotels.CalendarHotelActivity
import com.google.gson.GsonBuilder

class CalendarClickListener(
    private val activity: CalendarHotelActivity,
    private val kind: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                activity.backPressed = true
                activity.finish()
            }
            else -> {
                // A null summary rejects the selection, and the screen stays open with a toast.
                val summary = activity.selection.summaryLazy.value as Long?
                if (summary != null) {
                    activity.backPressed = true
                    val selection = activity.selection
                    val start = selection.startDate
                    // With no end date the stay collapses to one day: start on day D and no end
                    // gives SelectDateModel(D, D).
                    val end = selection.endDate ?: start
                    val modelResult = if (start != null && end != null) SelectDateModel(start, end) else null
                    val sharedPref = (activity.preferences as SharedPrefsStore).prefs
                    // The model is null only when there is no start date, so the stored key is
                    // removed instead of keeping a stale range.
                    if (modelResult == null) {
                        sharedPref.edit().remove("hotel_date_model").apply()
                    } else {
                        // Gson is given the custom SelectDateModel serializer, so the stored JSON
                        // takes that serializer's shape.
                        sharedPref.putString("hotel_date_model", GsonBuilder().registerTypeAdapter(SelectDateModel::class.java, SelectDateModelSerializer()).create().toJson(modelResult))
                    }
                    // HotelSearchResultHandler kind 1 reads the "data" extra,
                    // which may be null.
                    activity.setResult(Activity.RESULT_OK, Intent().apply { putExtra("data", modelResult) })
                    activity.finish()
                } else {
                    AppUtils.showToast(activity, activity.getString(R.string.invalid_selection))
                }
            }
        }
    }
}
