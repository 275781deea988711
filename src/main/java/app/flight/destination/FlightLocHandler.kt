/*
 * Handles the user's actions on a FlightLocActivity's location picker: closing it, typing a query,
 * picking a location and showing results. Typing runs a cancellable search on the activity's view
 * model. Picking a location checks it against the stored flight, saves the pick and a
 * recent-location history to SharedPrefsStore, then returns it to the caller as the activity
 * result. An instance can also be called as a function, with its kind choosing which action runs.
 */
package app.flight.destination

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import app.flightsearch.ui.FlightType
import logging.AppLogger
import extensions.putString
import app.store.SharedPrefsStore
import app.ui.showMessage
import com.zennoto.rentalcars.dataprovider.FlightLocModel
import com.zennoto.rentalcars.dataprovider.FlightModel
import com.zennoto.rentalcars.ui.flight.destination.FlightLocActivity
import com.google.gson.Gson
import kotlinx.coroutines.launch

class FlightLocHandler(
    private val activity: FlightLocActivity,
    private val kind: Int
) : (Any?) -> Unit {
    /** kind 0 close (a view), 1 typed text, 2 a picked location, 3 a list to show. */
    override fun invoke(o: Any?) {
        // Each cast matches the kind, so an argument of the wrong type throws ClassCastException;
        // kind 3 or above treats null as an empty list.
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> backIconClicked(o as View)
            1 -> afterTextChanged(o as String)
            2 -> cardClicked(o as FlightLocModel)
            else -> showResults(o as List<FlightLocModel>? ?: emptyList())
        }
    }

    fun showResults(data: List<FlightLocModel>){
        // Goes through the activity's ListAdapter, so the new list is diffed against the old one
        // rather than redrawn in full.
        activity.adapter.submitList(data)
    }

    fun backIconClicked(view: View) {
        // No result is set here, unlike in cardClicked.
        activity.trackOnStop = true
        activity.finish()
    }

    fun afterTextChanged(query: String) {
        activity.viewModel.run {
            // Only one search runs at a time: a job that is still active is cancelled before a new
            // one starts, so a stale query's flow is cancelled.
            if (searchJob?.isActive == true) {
                AppLogger.log("An existing search is already in progress, cancelling it")
                searchJob?.cancel()
            } else {
                AppLogger.log("No existing search is in progress")
            }

            // An empty query launches no search. It clears the list, including the history loaded
            // at start, and turns both indicators off.
            if (query.isEmpty()) {
                resultsLiveData.value = emptyList()
                showEmpty.set(false)
                isLoading.set(false)
            } else {
                // The job runs in viewModelScope, so it also ends when the view model is cleared.
                searchJob = viewModelScope.launch {
                    FlightDestinationSearchCoroutine(this@run, query)
                }
            }
        }
    }

    fun cardClicked(model: FlightLocModel) {
        activity.trackOnStop = true
        // Without multi_flight, the pick updates the stored flight; with it, the pick updates the
        // FlightModel passed in under data.
        val multiFlight = activity.intent.getBooleanExtra("multi_flight", false)
        val intent = Intent()
        val type = activity.searchType
        intent.putExtra("from", type?.name)

        if (!multiFlight){
            val prefs = activity.preferences as SharedPrefsStore
            val flightData: FlightModel = prefs.getFlightData()
            var flightResult: FlightLocModel? = null

            // A location equal to the opposite end of the flight is rejected
            when (type) {
                FlightType.DEPARTURE -> {
                    // For example, picking a departure whose apicode equals the stored arrival's
                    // apicode gives null here.
                    flightResult = if (flightData.arrival?.apicode == model.apicode) null else model
                    // A rejected pick keeps this end of the stored flight as it was.
                    prefs.saveFlight(flightData.copy(departure = flightResult ?: flightData.departure))
                }
                FlightType.ARRIVAL -> {
                    flightResult = if (flightData.departure?.apicode == model.apicode) null else model
                    prefs.saveFlight(flightData.copy(arrival = flightResult ?: flightData.arrival))
                }
                else -> {}
            }
            // Also reached when the search type is neither DEPARTURE nor ARRIVAL. Returning here
            // leaves the activity open and the history unchanged.
            if (flightResult == null) {
                activity.showMessage(activity.getString(2131952108))
                return
            }
            intent.putExtra("result", flightResult)
        }else {
            val previousModel = activity.intent.getSerializableExtra("data") as? FlightModel
            // If data is missing, flightResult stays null and the result extra carries null; this
            // branch does not check against the opposite end.
            var flightResult: FlightModel? = previousModel

            when (type) {
                FlightType.DEPARTURE -> {
                    flightResult = flightResult?.copy(departure = model)
                }
                FlightType.ARRIVAL -> {
                    flightResult = flightResult?.copy(arrival = model)
                }
                else -> {}
            }
            // The caller gets both the model as it was passed in and the updated copy.
            intent.putExtra("data", previousModel)
            intent.putExtra("result", flightResult)
        }

        val shPrefs = activity.preferences as SharedPrefsStore
        val recentList: List<FlightLocModel>? = shPrefs.getFlightHistory()

        // Keeps at most five recent locations, newest last
        val newList: List<FlightLocModel> = if (!recentList.isNullOrEmpty()) {
            // Entries with the same name are dropped, so a location picked again moves to the end.
            // Example: [A,B,C,D,E] plus F makes six, then A is removed, leaving [B,C,D,E,F].
            val removed = recentList.filterNot {
                it.name == model.name
            }

            val mutableList = removed.toMutableList()
            mutableList.add(model)

            if (mutableList.size > 5) {
                mutableList.removeAt(0)
            }
            mutableList
        } else {
            listOf(model)
        }

        // The whole list is written again as JSON under flight_history on each pick.
        val json = Gson().toJson(newList)
        shPrefs.prefs.putString("flight_history", json)

        // The result intent holds from (the search type's name, or null) and result.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
