/*
 * Holds the hotel search form's texts as data-binding fields: destination, dates and guests. It
 * also holds LiveData for destination lists and popular locations. On creation it restores the
 * saved destination and date range from preferences. After that the result handlers call
 * updateGuestsText and updateDateText. Background work runs in scope on the IO dispatcher. That
 * work is tied to job, which ends when the model is cleared.
 */
package app.hotels

import android.app.Application
import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.store.Preferences
import app.store.SharedPrefsStore
import app.ui.DateTimeUtils
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.GuestModel
import com.zennoto.rentalcars.dataprovider.SelectDateModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.util.Locale

class HotelViewModel(
    val context: Application,
    val preferences: Preferences,
) : ViewModel() {
    val destinationLabel = ObservableField<String>()
    val dateText = ObservableField<String>()
    val guestsText = ObservableField<String>()
    /**
     * popularLocations is filled by PopularLocationsLoader with postValue, so it may be set from a
     * background thread.
     */
    val destinationsLiveData: MutableLiveData<Any?> = MutableLiveData()
    val popularLocations: MutableLiveData<Any?> = MutableLiveData()

    private val job = Job()
    /**
     * Each coroutine started here is a child of job, so cancelling job in onCleared stops them
     * all.
     */
    val scope = CoroutineScope(job + Dispatchers.IO)

    init {
        // A destination with no display name leaves the label unset.
        val savedDestination = (preferences as SharedPrefsStore).hotelDestination
        savedDestination?.displayname?.let { destinationLabel.set(it) }
        updateDateText(preferences.hotelDateModel)
    }

    fun updateGuestsText(ctx: Context, result: GuestModel) {
        // 2 rooms and totalGuest 3 give "2 " plus the plural room label, a comma, then "3 " plus
        // the plural guest label. With 1 room the singular label is used.
        val roomsLabel = ctx.getString(if (result.rooms > 1) R.string.room_label_plural else R.string.room_label_singular)
        val guestsLabel = ctx.getString(if (result.totalGuest > 1) R.string.guest_label_plural else R.string.guest_label_singular)
        val text = "${result.rooms} $roomsLabel, ${result.totalGuest} $guestsLabel"
        guestsText.set(text)
    }

    fun updateDateText(result: SelectDateModel?) {
        try {
            val formatter = DateTimeUtils.dateFormatter
            val startDate = result?.start
            val endDate = result?.end
            // The shared formatter is given the device locale, so month names follow the current
            // language.
            val formatterLocale = formatter.withLocale(Locale.getDefault())
            val startText = startDate?.format(formatterLocale) ?: ""
            val endText = endDate?.format(formatterLocale) ?: ""
            // A missing start or end becomes an empty side. A range with no end gives "start  •
            // ".
            val formatted = "$startText  •  $endText"
            dateText.set(formatted)
        } catch (e: Exception) {
            // If formatting fails, dateText keeps its previous value and the stack trace is
            // printed.
            e.printStackTrace()
        }
    }

    override fun onCleared() {
        job.cancel()
    }
}
