/*
 * Receives the results of the screens the hotel search starts and writes them into HotelFragment's
 * view model. Kind 0 takes the guests, kind 1 the dates and any other kind the destination. Only
 * RESULT_OK changes anything.
 */
package app.hotels

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.zennoto.rentalcars.dataprovider.DestinationModel
import com.zennoto.rentalcars.dataprovider.GuestModel
import com.zennoto.rentalcars.dataprovider.SelectDateModel

class HotelSearchResultHandler(
    private val fragment: HotelFragment,
    private val kind: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                // Any other result code leaves the fields unchanged.
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    // The safe cast gives null when the extra is missing or has another type.
                    val guests = data?.getSerializableExtra("result") as? GuestModel
                    // When no guests come back, a default GuestModel() is shown instead, so the
                    // label never stays blank.
                    fragment.viewModel.updateGuestsText(fragment.requireContext(), guests ?: GuestModel())
                }
            }
            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    // The calendar screen may return null here. updateDateText(null) then shows
                    // just the separator, "  •  ".
                    val dates = data?.getSerializableExtra("data") as? SelectDateModel
                    fragment.viewModel.updateDateText(dates)
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    val destination = data?.getSerializableExtra("data") as? DestinationModel
                    // When there is no destination, the label is set to an empty string rather
                    // than left as it was.
                    fragment.viewModel.destinationLabel.set(destination?.displayname ?: "")
                }
            }
        }
    }
}
