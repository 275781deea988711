package app.destination

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.store.Preferences
import androidx.lifecycle.Transformations
import app.ui.ConsumableValue
import com.zennoto.rentalcars.dataprovider.LocationListModel
import com.zennoto.rentalcars.network.Repository
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DestinationViewModel(
    val preferences: Preferences,
    val repository: Repository,
): ViewModel() {
    var tabIndex = 0
    var selectedIndex: Int
        get() = tabIndex
        set(value) {
            tabIndex = value
        }

    val job: CompletableJob = Job()
    /**
     * Inserts and deletes run on this IO scope. onCleared cancels its job, so any still pending
     * when the ViewModel is cleared are cancelled.
     */
    val scope = CoroutineScope(job + Dispatchers.IO)

    val result = MutableLiveData<Any?>()
    /**
     * Aliases of the same LiveData, not copies. This also applies to the aliases below.
     */
    val resultData = result
    @JvmField
    val selectedTab = MutableLiveData<Int>()

    // the typed search's places (ConsumableValue) and, as a list, what the results adapter shows
    val destinations = MutableLiveData<Any?>()
    val searchedDestinations = destinations
    val locations = Transformations.map(destinations) { (it as ConsumableValue<*>).value as List<LocationListModel> }
    // the recent places (Room), as DestinationObserver kind 2 and, as a list, the recents section read them
    val recentLocations = MutableLiveData<Any?>()
    val destinationsView = Transformations.map(recentLocations) { (it as ConsumableValue<*>).value as List<LocationListModel> }
    // 1 while the screen shows its results: the binding shows the results container and search icon only then
    @JvmField
    val currentTab = MutableLiveData(1)
    val listForCurrentTab = MutableLiveData<List<LocationListModel>?>()
    val searchTextView = MutableLiveData<String>()
    // the location request of the latest search text; a newer text cancels it
    var searchJob: Job? = null
    @JvmField
    val isEmpty = MutableLiveData<Boolean>()
    @JvmField
    val isLoading = MutableLiveData<Boolean>()
    @JvmField
    val pendingState: MutableLiveData<Boolean> = MutableLiveData()

    override fun onCleared() {
        job.cancel()
    }

    init {
        selectedTab.value = tabIndex
        searchTextView.value = ""
        // Collected on viewModelScope, which runs on the main thread as LiveData.value assignment
        // requires. Collection stops when the ViewModel is cleared.
        viewModelScope.launch {
            repository.getRecentLocation().collect {
                recentLocations.value = ConsumableValue(it)
            }
        }
    }

    fun insertLocation(location: LocationListModel) {
        scope.launch {
            repository.insertLocation(location)
        }
    }

    fun clearLocations() {
        scope.launch {
            repository.deleteAllLocations()
        }
    }

    /** The typed text of the editable field; DestinationObserver kind 3 searches it. */
    fun searchLocations(query: Any?) {
        searchTextView.value = query.toString()
    }
}
