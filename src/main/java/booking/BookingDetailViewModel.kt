package booking

import android.app.Application
import androidx.lifecycle.ViewModel
import app.store.Preferences
import com.zennoto.rentalcars.network.Repository

/**
 * View model of the booking details, built by the DI graph (view model 12) with the stored
 * preferences and the repository. No screen reads it yet.
 */
class BookingDetailViewModel(
    private val preferences: Preferences,
    private val application: Application,
    private val repository: Repository,
) : ViewModel()
