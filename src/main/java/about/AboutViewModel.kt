package about

import android.app.Application
import androidx.lifecycle.ViewModel

/**
 * View model of the about screen, built by the DI graph (view model 17). The screen reads
 * nothing from it yet.
 */
class AboutViewModel(private val application: Application) : ViewModel()
