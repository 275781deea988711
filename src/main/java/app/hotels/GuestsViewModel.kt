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
}
