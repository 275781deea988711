/*
 * Carries out the destination picker's events for HotelLocActivity, with the kind given at
 * construction deciding which. Search text cancels any running search job and either clears the
 * results or starts a new job. Picking a destination stores it and an updated history in
 * SharedPrefsStore, then returns it with RESULT_OK and finishes. Other kinds close the activity,
 * start a refresh or replace the adapter's list.
 */
package app.hotels

import android.app.Activity
import android.content.Intent
import app.store.SharedPrefsStore
import com.zennoto.rentalcars.dataprovider.DestinationModel
import com.zennoto.rentalcars.ui.hotels.HotelLocActivity
import com.google.gson.Gson
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import logging.AppLogger
import extensions.putString

class HotelLocActivityHandler(private val activity: HotelLocActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when(kind){
            0 ->{
                val search = o as String
                activity.backPressed = true
                val currentVM = activity.viewModel.value

                // Only one search runs at a time: an active job is cancelled before the new text
                // is handled, even when that text is empty.
                if (currentVM.job != null && currentVM.job?.isActive == true){
                    AppLogger.log("An existing search is already in progress, cancelling it")
                    currentVM.job?.cancel()
                } else {
                    AppLogger.log("No existing search is in progress")
                }

                // Empty text shows an empty list with neither the no-results nor the loading
                // state.
                if (search.isEmpty()) {
                    currentVM.destinations.value = emptyList()
                    currentVM.noResults.set(false)
                    currentVM.loading.set(false)
                } else {
                    currentVM.job = currentVM.viewModelScope.launch { SearchCoroutine(currentVM, search) }
                }
            }
            1 ->{
                activity.backPressed = true
                activity.finish()
            }
            2 ->{
                val destination = o as DestinationModel


                activity.backPressed = true

                val store = activity.preferences as SharedPrefsStore
                val newDestination = Gson().toJson(destination)
                store.prefs.putString("hotel_destination", newDestination)

                var history = store.hotelHistory

                // Keep at most five recent destinations, the newest last and without duplicates
                if (!history.isNullOrEmpty()) {
                    // For example, with history A, B, C, D, E and C picked, the list becomes A, B,
                    // D, E, C; picking a new F instead gives six entries, A to F, and A is
                    // dropped. Entries match by displayname.
                    val filteredHistory = ArrayList<DestinationModel>()
                    for (item in history) {
                        if (item.displayname != destination.displayname) {
                            filteredHistory.add(item)
                        }
                    }

                    history = filteredHistory
                    history.add(destination)
                    if (history.size > 5) {
                        history.removeAt(0)
                    }
                } else {
                    history = listOf(destination)
                }

                val json = Gson().toJson(history)
                store.prefs.edit().putString("hotel_history", json).apply()

                val intent = Intent()
                intent.putExtra("data",destination)
                // The picked model goes back in the "data" extra, so its type must be one that
                // Intent.putExtra accepts.
                activity.setResult(Activity.RESULT_OK,intent)
                activity.finish()
            }
            3 ->{
                val vm = activity.viewModel.value
                vm.viewModelScope.launch { RefreshCoroutine(vm) }
            }
            else -> {
                val destinations = o as List<DestinationModel>?
                activity.backPressed = true


                val adapter = activity.adapter.value
                adapter.destinations.clear()
                // A null list leaves the adapter empty, and notifyDataSetChanged redraws the whole
                // list.
                if (destinations != null) {
                    adapter.destinations.addAll(destinations)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }
}
