/*
 * Keeps the hotel destination list in LiveData with loading and no-result flags. Each search runs
 * as a coroutine that replaces the one before it.
 */
package app.hotels

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.store.Preferences
import app.store.SharedPrefsStore
import com.zennoto.rentalcars.dataprovider.DestinationModel
import com.zennoto.rentalcars.network.Repository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The hotel destination search (HotelLocActivity): the list starts with the recent picks, a query
 * replaces it with the places the location search returns, and an empty query (the box cleared,
 * as its clear button does) shows the recent picks again.
 */
class HotelSearchViewModel(
    val preferences: Preferences,
    val repository: Repository
) : ViewModel() {
    var job: Job? = null
    val destinations = MutableLiveData<List<DestinationModel>>()
    val noResults = ObservableField(false)
    val loading = ObservableField(false)

    init {
        // The cast requires the injected Preferences to be a SharedPrefsStore. A null history
        // becomes an empty list.
        destinations.value = (preferences as SharedPrefsStore).hotelHistory ?: emptyList()
    }

    fun search(text: String) {
        // Cancelling first means that an older, slower query cannot overwrite the list after a
        // newer query or a clear.
        job?.cancel()
        if (text.isEmpty()) {
            job = viewModelScope.launch { RefreshCoroutine(this@HotelSearchViewModel) }
        } else {
            job = viewModelScope.launch { SearchCoroutine(this@HotelSearchViewModel, text) }
        }
    }
}
