/*
 * Holds the user-session state for the main screen. On creation it starts registering the user
 * with the server when no user id is stored. Work runs on a scope tied to viewModelJob on the IO
 * dispatcher, and the add-user helpers report through addUserDone.
 */
package app.usersession

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.store.Preferences
import app.store.SharedPrefsStore
import app.ui.AppUtils
import com.zennoto.rentalcars.network.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UserSessionViewModel(
    val preferences: Preferences,
    val application: Application,
    repository: Repository
) : ViewModel() {
    var addUserRetries = 0
    val status = MutableLiveData<Any>()
    val viewModelJob = Job()
    /**
     * Cancelling viewModelJob in onCleared stops this scope, including any pending add-user retry.
     */
    val scope = CoroutineScope(viewModelJob + Dispatchers.IO)

    val addUserDone = MutableLiveData<Boolean>()
    val addUserDoneView = addUserDone

    /**
     * Posting to either switches MainActivity4 to its home or more page.
     */
    val filterLive = MutableLiveData<Any>()
    val offerLive = MutableLiveData<Any>()

    init {
        AppUtils.initialize(preferences, application)
        // Marks that the view model has been created at least once.
        if (!(preferences as SharedPrefsStore).prefs.getBoolean("first", false)) {
            preferences.prefs.edit().putBoolean("first", true).apply()
        }
        // -1 means no stored user: the user is added until the server has given its id.
        if (preferences.getUserId() == -1) scope.launch { getInfoAndAddUser(this@UserSessionViewModel) }
    }

    override fun onCleared() {
        viewModelJob.cancel()
    }
}
