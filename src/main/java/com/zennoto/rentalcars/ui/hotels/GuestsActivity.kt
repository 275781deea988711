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

@AndroidEntryPoint
class GuestsActivity : BaseActivity() {

    @Inject
    lateinit var preferences: Preferences

    private var binding: GuestsBinding? = null

    // Reported with the screen-close event in onStop
    private var backPressed = false

    private val viewModel by viewModels<GuestsViewModel>()

    override fun onBackPressed() {
        super.onBackPressed()
        backPressed = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<GuestsBinding>(
            this, R.layout.activity_guests
        )
        binding?.setViewModel(viewModel)

        binding?.lifecycleOwner = this

        setContentView(binding?.root)

        window.statusBarColor = resources.getColor(R.color.main_bg)

        // Every uiState emission re-evaluates all binding expressions, so views refresh even when
        // the fields they read are not observable.
        viewModel.uiState.observe(this) {
            binding?.invalidateAll()
        }

        // Close and done both only finish the screen here.
        binding?.btnClose?.setOnClickListener {
            finish()
        }

        binding?.btnDone?.setOnClickListener {
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // Reset after logging, so a later stop reports a back press only if one happens after this
        // point.
        logAppClose(this, "guest_selection_screen", backPressed)
        backPressed = false
    }
}
