package app.ads.search

import android.app.Application
import androidx.lifecycle.ViewModel
import app.store.Preferences
import com.zennoto.rentalcars.network.Repository

/**
 * View model of the ad search, built by the DI graph (view model 2) with the stored preferences
 * and the repository. No screen reads it yet.
 */
class AdSearchViewModel(
    private val preferences: Preferences,
    private val application: Application,
    private val repository: Repository,
) : ViewModel()
