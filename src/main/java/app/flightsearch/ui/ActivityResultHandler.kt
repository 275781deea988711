/*
 * Routes results from launched activities back into the flight fragment's view model, with kind
 * choosing which result to expect: traveller details, a date range, an edited flight leg or a
 * picked location. Each branch acts only on RESULT_OK and reads Serializable extras from the
 * returned intent. Date and location results set observable text fields straight away. Flight-leg
 * results go to updateFlightsCoroutine, launched on the view model's scope with the IO dispatcher,
 * so the update runs off the main thread.
 */
package app.flightsearch.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import com.zennoto.rentalcars.dataprovider.FlightLocModel
import com.zennoto.rentalcars.dataprovider.FlightModel
import com.zennoto.rentalcars.dataprovider.SelectDateModel
import com.zennoto.rentalcars.dataprovider.SelectedFlightDateModel
import com.zennoto.rentalcars.dataprovider.Traveller
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.AppUtils
import app.ui.DateTimeUtils

/**
 * kind is fixed per instance, so each launcher gets its own handler. Kinds 0 to 3 have their own
 * branches, and any other value falls into the flight-leg branch at the end.
 */
class ActivityResultHandler(val fragment: FlightFragment, val kind: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // The cast is non-null, so an OK result whose "data" extra is missing or of
                    // another type throws instead of being skipped.
                    val traveller =
                        result.data?.getSerializableExtra("data") as Traveller
                    val viewModel = fragment.viewModel
                    val ctx = fragment.requireContext()
                    viewModel.updateTravellers(ctx, traveller)
                }
                Unit
            }
            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    val pickMode = intent?.getStringExtra("pick_mode")
                    // TripType.valueOf throws on a string that is not a constant name. A missing
                    // "pick_mode" leaves type null, which maps to -1 and matches no branch.
                    val type = pickMode?.let { TripType.valueOf(pickMode) }
                    var item: SelectedFlightDateModel? = null
                    when (if (null == type) -1 else TripTypeMapping.switchMap[type.ordinal]) {
                        8, 9 -> {
                            // Safe cast: a "result" of another type leaves item null, and both
                            // date texts stay unchanged.
                            item = intent?.getSerializableExtra("result") as? SelectedFlightDateModel
                            item?.let {
                                fragment.viewModel.startDateText.set(DateTimeUtils.format(it.start))
                                fragment.viewModel.endDateText.set(DateTimeUtils.format(it.end))
                            }
                        }
                    }
                }
                Unit
            }
            2 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    val pickMode = intent?.getStringExtra("pick_mode")
                    val type = pickMode?.let { TripType.valueOf(pickMode) }
                    // Like branch 1, but this branch expects a SelectDateModel and also handles
                    // mapped value 10 as an edited flight leg.
                    var item: SelectDateModel? = null
                    when (if (null == type) -1 else TripTypeMapping.switchMap[type.ordinal]) {
                        8, 9 -> {
                            item = intent?.getSerializableExtra("result") as? SelectDateModel
                            item?.let {
                                fragment.viewModel.startDateText.set(DateTimeUtils.format(it.start))
                                fragment.viewModel.endDateText.set(DateTimeUtils.format(it.end))
                            }
                        }

                        10 -> {
                            // Set before the null check on currentModel, so it becomes true even
                            // when no update is launched.
                            fragment.closeLogged = true
                            // previousModel may be null; it is passed through as is, so the
                            // coroutine receives both the old leg and the new one.
                            val previousModel = intent?.getSerializableExtra("data") as? FlightModel
                            val currentModel = intent?.getSerializableExtra("result") as? FlightModel
                            val flightSearchVM = fragment.viewModel
                            if (currentModel != null) {
                                flightSearchVM.viewModelScope.launch(Dispatchers.IO) {
                                    updateFlightsCoroutine(flightSearchVM, previousModel, currentModel)
                                }
                            }
                        }
                    }
                }
                Unit
            }
            3 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val item = result.data?.getSerializableExtra("result") as? FlightLocModel
                    if (item != null) {
                        // This branch reads the trip type from the "from" extra, not "pick_mode".
                        // Mapped value 1 fills the departure text, 2 fills the arrival text, and
                        // any other value changes neither.
                        val type = result.data?.getStringExtra("from")?.let { TripType.valueOf(it) }
                        when (if (null == type) -1 else TripTypeMapping.switchMap[type.ordinal]) {
                            1 -> {
                                fragment.viewModel.departureText.set(AppUtils.mapLocation(item))
                            }
                            2 -> {
                                fragment.viewModel.arrivalText.set(AppUtils.mapLocation(item))
                            }
                        }
                    }
                }
                Unit
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // This is the fallback for every other kind. It runs the same update as mapped
                    // value 10 in kind 2, but does not set closeLogged.
                    val item = result.data?.getSerializableExtra("result") as? FlightModel
                    if (item != null) {
                        val previousModel = result.data?.getSerializableExtra("data") as? FlightModel
                        val flightSearchVM = fragment.viewModel
                        flightSearchVM.viewModelScope.launch(Dispatchers.IO) {
                            updateFlightsCoroutine(flightSearchVM, previousModel, item)
                        }
                    }
                    Unit
                }
            }
        }
    }
}
