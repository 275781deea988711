/*
 * Hotel destination search screen. The search field feeds HotelSearchViewModel.search through a
 * debounced listener tied to the activity lifecycle. Each list emitted by destinations goes to a
 * HotelLocActivityHandler, and the adapter's click handler is another handler with a different
 * code. The adapter and the view model are both held as Lazy values, so each use reads value. The
 * keyboard is requested as soon as the screen opens, and cancel simply finishes.
 */
package com.zennoto.rentalcars.ui.hotels

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.usersession.BaseActivity
import com.zennoto.rentalcars.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.HotelLocBinding
import app.hotels.DestinationAdapter
import app.hotels.HotelLocActivityHandler
import ads.ui.ActivityInjector
import app.hotels.HotelSearchViewModel
import javax.inject.Inject
import app.store.Preferences
import app.ui.addDebouncedTextListener
import app.ui.AppUtils.logAppClose
import app.ui.setOnSafeClickListener

@AndroidEntryPoint
class HotelLocActivity : BaseActivity() {

    @Inject
    lateinit var preferences: Preferences

    private var binding: HotelLocBinding? = null

    // Reported with the screen-close event in onStop
    var backPressed = false

    /**
     * A Lazy holder rather than the adapter; value creates the adapter on first read and returns
     * the same one after that.
     */
    val adapter = lazy {
        DestinationAdapter()
    }

    val viewModel = viewModels<HotelSearchViewModel>()

    init {
        addOnContextAvailableListener(ActivityInjector(this, 11))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        backPressed = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<HotelLocBinding>(
            this, R.layout.activity_hotel_loc
        )

        window.statusBarColor = ContextCompat.getColor(this, R.color.main_bg)

        binding?.lifecycleOwner = this
        binding?.setViewModel(viewModel.value)
        setContentView(binding?.root)

        // Attached before any destinations are observed, so the first emission has a list to fill.
        binding?.rvDestinations?.adapter = adapter.value

        binding?.etSearch?.apply {
            // requestFocus returns true only if the field took focus, and the keyboard is asked
            // for only then. SHOW_IMPLICIT is a soft request that the system may decline.
            if (requestFocus()) {

                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
                    ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }

            // Puts the cursor at the start of the field.
            setSelection(0)
        }

        viewModel.value.destinations.observe(this) {
            // A new handler is built for each emission, with code 4.
            HotelLocActivityHandler(this, 4).invoke(it)
        }

        // Bound to lifecycle, so pending searches are tied to this activity's lifecycle rather
        // than outliving it.
        binding?.etSearch
            ?.addDebouncedTextListener(
                lifecycle
            ) { text: String ->

                viewModel.value.search(text)
            }

        binding?.btnClear?.setOnSafeClickListener {
            // Clears the field only; any result comes from whatever the text listener does with
            // the empty string.
            binding?.etSearch?.setText("")
        }

        // Picking a destination saves it and passes it back.
        adapter.value.clickHandler = HotelLocActivityHandler(this, 2)

        binding?.btnCancel?.setOnSafeClickListener {
            // Leaves without touching backPressed, so onStop logs a cancel as a non-back exit.
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        logAppClose(this, "hotel_search_screen", backPressed)
        backPressed = false
    }
}
