/*
 * Holds the picker's state: the current search job, the result list, and the loading and empty
 * flags. Results start as the stored recent-location history. FlightLocHandler replaces the job
 * for each query, and FlightSearchResultCollector updates the list and the flags.
 */
package app.flight.destination

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.store.Preferences
import app.store.SharedPrefsStore
import com.zennoto.rentalcars.dataprovider.FlightLocModel
import com.zennoto.rentalcars.network.Repository
import kotlinx.coroutines.Job

class FlightLocViewModel(
    val preferences: Preferences,
    val repository: Repository
) : ViewModel() {
    var searchJob: Job? = null
    val resultsLiveData = MutableLiveData<List<FlightLocModel>>()
    /**
     * The same object as resultsLiveData, not a copy.
     */
    val results = resultsLiveData
    /**
     * Read once, on first access; later changes to the stored flight are not seen.
     */
    val departures = lazy { (preferences as SharedPrefsStore).getFlightData().departure?.apicode }

    init {
        // Observable fields that are created but never read
        ObservableField<Any>()
        ObservableField<Any>()
        ObservableField<Any>()
        ObservableField<Any>()
    }

    val arrivals = lazy { (preferences as SharedPrefsStore).getFlightData().arrival?.apicode }

    val showEmpty = ObservableField(false)
    val isLoading = ObservableField(false)

    init {
        // Runs after resultsLiveData is initialized, since init blocks and property initializers
        // run in declaration order.
        results.value = (preferences as SharedPrefsStore).getFlightHistory()
    }
}
