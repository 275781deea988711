package app.destination

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.store.Preferences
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
    val locations = MutableLiveData<Any?>()
    val recentLocations = locations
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
        // Created but never kept
        MutableLiveData<Any?>()
        // searchText is local, so nothing outside init can observe it.
        val searchText = MutableLiveData<String>()
        selectedTab.value = tabIndex
        searchText.value = ""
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
}
