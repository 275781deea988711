/*
 * Applies one observed value to the destination screen, with classId choosing how the value is
 * read. Kind 0 reads an action code: 1 goes back, and 2 toggles position and swaps the saved
 * pick-up and drop-off places. Kinds 1 and 2 take a list out of a ConsumableValue and replace the
 * items of the results or recents adapter; kind 2 also hides the recents section when the list is
 * empty. Any other kind treats the value as search text and restarts the view model's searchJob,
 * whose results flow through LocationResultCollector into destinations.
 */
package app.destination

import androidx.lifecycle.viewModelScope
import app.store.SharedPrefsStore
import app.ui.ConsumableValue
import app.ui.hide
import app.ui.show
import com.zennoto.rentalcars.ui.destination.DestinationActivity4
import kotlinx.coroutines.launch

class DestinationObserver(
    val activity: DestinationActivity4,
    val classId: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (classId) {
            0 -> {
                val action = value as Int?
                when (action!!) {
                    1 -> activity.onBackPressed()
                    2 -> {
                        // 0 becomes 1, and any other value becomes 0.
                        activity.position = if (activity.position != 0) 0 else 1
                        // Both places are read before either is saved, so each save writes the
                        // other's old value.
                        val pick = (activity.preferences as SharedPrefsStore).getPickUpLoc()
                        val drop = (activity.preferences as SharedPrefsStore).getDropOffLoc()
                        (activity.preferences as SharedPrefsStore).savePickUpLoc(drop)
                        (activity.preferences as SharedPrefsStore).saveDropOffLoc(pick)
                        // Runs after the swap so the fields show the swapped places.
                        activity.updateSearchFields()
                    }
                }
            }
            1 -> {
                // A null from take() leaves the adapter unchanged.
                val list = (value as ConsumableValue<*>).take() as List<*>?
                if (list != null) {
                    val adapter = activity.destAdapter
                    val items = adapter.items as ArrayList<Any?>
                    // The adapter's own list is emptied and refilled in place, then the whole set
                    // is redrawn.
                    items.clear()
                    items.addAll(list)
                    adapter.notifyDataSetChanged()
                }
            }
            2 -> {
                val list = (value as ConsumableValue<*>).take() as List<*>?
                if (list != null) {
                    if (list.isEmpty()) {
                        activity.binding.cslRecentLocations.hide()
                    } else {
                        activity.binding.cslRecentLocations.show()
                    }
                    val adapter = activity.recentDestAdapter
                    val items = adapter.items as ArrayList<Any?>
                    items.clear()
                    items.addAll(list)
                    adapter.notifyDataSetChanged()
                }
            }
            3 -> {
                val search = value as String
                val viewModel = activity.viewModel
                // Cancelling first stops an older request before the request for the newer text
                // starts.
                viewModel.searchJob?.cancel()
                viewModel.searchJob = viewModel.viewModelScope.launch {
                    // Empty text clears the results and sets isEmpty to false without making a
                    // request.
                    if (search == "") {
                        viewModel.destinations.value = ConsumableValue(emptyList<Any?>())
                        viewModel.isEmpty.value = false
                        return@launch
                    }
                    (viewModel.preferences as SharedPrefsStore).run {
                        val lang = getLanguage()
                        // The country code falls back to "us" when getRegion() or its countryCode
                        // is null.
                        viewModel.repository.getLocationList("81", lang, search, getRegion()?.countryCode ?: "us")
                            .collect(LocationResultCollector(viewModel))
                    }
                }
            }
            else -> {
                // Handled exactly as kind 3.
                val search = value as String
                val viewModel = activity.viewModel
                viewModel.searchJob?.cancel()
                viewModel.searchJob = viewModel.viewModelScope.launch {
                    if (search == "") {
                        viewModel.destinations.value = ConsumableValue(emptyList<Any?>())
                        viewModel.isEmpty.value = false
                        return@launch
                    }
                    (viewModel.preferences as SharedPrefsStore).run {
                        val lang = getLanguage()
                        viewModel.repository.getLocationList("81", lang, search, getRegion()?.countryCode ?: "us")
                            .collect(LocationResultCollector(viewModel))
                    }
                }
            }
        }
    }
}
