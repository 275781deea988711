/*
 * Hotel guest selection screen, bound to GuestsViewModel through data binding. The viewModels
 * delegate itself is kept, so each use reads value, which creates the view model on first access
 * and then returns that same instance. Every uiState emission forces all binding expressions to be
 * evaluated again. backPressed is logged and reset in onStop, as on the other search screens.
 */
package com.zennoto.rentalcars.ui.hotels

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.usersession.BaseActivity
import com.zennoto.rentalcars.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.GuestsBinding
import app.hotels.GuestsViewModel
import javax.inject.Inject
import app.store.Preferences
import app.ui.AppUtils.logAppClose
import ads.ui.ActivityInjector
import app.hotels.GuestsDoneClickListener

@AndroidEntryPoint
class GuestsActivity : BaseActivity() {

    @Inject
    lateinit var preferences: Preferences

    private var binding: GuestsBinding? = null

    // Reported with the screen-close event in onStop
    var backPressed = false

    /**
     * Holds the Lazy from viewModels rather than the view model, hence the value reads below.
     */
    val viewModel = viewModels<GuestsViewModel>()

    init {
        addOnContextAvailableListener(ActivityInjector(this, 10))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        backPressed = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<GuestsBinding>(
            this, R.layout.activity_guests
        )
        binding?.setViewModel(viewModel.value)

        binding?.lifecycleOwner = this

        setContentView(binding?.root)

        window.statusBarColor = resources.getColor(R.color.main_bg)

        viewModel.value.uiState.observe(this) {
            // invalidateAll evaluates every binding expression again, not only those whose
            // observables changed.
            binding?.invalidateAll()
        }

        // Close leaves without a result; done saves the guests and returns them.
        binding?.btnClose?.setOnClickListener(GuestsDoneClickListener(this, 0))

        binding?.btnDone?.setOnClickListener(GuestsDoneClickListener(this, 1))
    }

    override fun onStop() {
        super.onStop()
        // Logged as a back exit only when onBackPressed ran before this stop; both buttons leave
        // it false.
        logAppClose(this, "guest_selection_screen", backPressed)
        backPressed = false
    }
}
