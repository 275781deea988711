package app.destination

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.store.Preferences
import app.store.SharedPrefsStore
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

    val destinations = MutableLiveData<Any?>()
    val searchedDestinations = destinations
    val locations = MutableLiveData<List<LocationListModel>>()
    val recentLocations = locations
    val destinationsView = locations
    val listForCurrentTab = MutableLiveData<List<LocationListModel>?>()
    val searchTextView = MutableLiveData<String>()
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
                locations.value = it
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

    /**
     * The typed text of the editable field: an empty text clears the results, any other text asks
     * the server for the matching places in the stored region and language.
     */
    fun searchLocations(query: Any?) {
        val search = query.toString()
        searchTextView.value = search
        viewModelScope.launch {
            if (search == "") {
                destinations.value = ConsumableValue(emptyList<Any?>())
                isEmpty.value = false
                return@launch
            }
            (preferences as SharedPrefsStore).run {
                repository.getLocationList("81", getLanguage(), search, getRegion()?.countryCode ?: "us")
                    .collect(LocationResultCollector(this@DestinationViewModel))
            }
        }
    }
}
