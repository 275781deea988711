package app.hotels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.db.location.InitializerFunction
import app.store.Preferences
import com.zennoto.rentalcars.dataprovider.GuestModel

class GuestsViewModel(val preferences: Preferences) : ViewModel() {

    val guestModelLazy = lazy(InitializerFunction(this, 7))

    private val guests: MutableLiveData<GuestModel> = MutableLiveData()
    val guestsState: MutableLiveData<GuestModel> = guests

    private val uiStateSource = MutableLiveData<Any?>()
    val uiState: MutableLiveData<Any?> = uiStateSource

    init {
        // This forces the lazy initializer. guestModelLazy and guests are declared above init, so
        // they are already set when it runs.
        guestsState.value = guestModel
    }

    val guestModel: GuestModel
        get() = guestModelLazy.value as GuestModel

    /**
     * The counters' taps: sets the counts, keeping at least one room and one adult and no negative
     * number of children, and has the screen redrawn.
     */
    fun updateGuests(rooms: Int, adults: Int, children: Int) {
        guestModel.rooms = maxOf(rooms, 1)
        guestModel.adults = maxOf(adults, 1)
        guestModel.children = maxOf(children, 0)
        uiState.value = guestModel
    }
}
