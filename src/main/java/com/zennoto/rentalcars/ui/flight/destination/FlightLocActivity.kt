/*
 * Shows a flight location search screen: a title chosen by the "from" extra, a text field that
 * takes focus and opens the keyboard, and a list backed by FlightLocAdapter. Each input is routed
 * to its own FlightLocHandler, built with a different number: view model results, close taps,
 * debounced text changes and list item clicks. trackOnStop is set by a back press, passed to
 * logAppClose in onStop, and cleared there.
 */
package com.zennoto.rentalcars.ui.flight.destination

import app.usersession.BaseActivity
import com.zennoto.rentalcars.R
import androidx.core.content.ContextCompat
import databinding.FlightLocBinding
import app.flight.destination.FlightLocAdapter
import app.flight.destination.FlightLocHandler
import app.flight.destination.FlightLocViewModel
import app.ui.addDebouncedTextListener
import app.ui.AppUtils.logAppClose
import app.ui.setOnSafeClickListener
import app.flightsearch.ui.FlightType
import ads.ui.ActivityInjector
import calendar.view.FunctionObserver
import app.store.Preferences
import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import javax.inject.Inject

class FlightLocActivity : BaseActivity() {
    @Inject
    lateinit var preferences: Preferences
    var trackOnStop = false

    var binding: FlightLocBinding? = null

    init {
        addOnContextAvailableListener(ActivityInjector(this, 7))
    }

    val adapter: FlightLocAdapter by lazy {
        FlightLocAdapter()
    }

    val viewModel: FlightLocViewModel by viewModels()

    val searchType: FlightType? by lazy {
        // valueOf throws on a name it does not know; a missing extra gives null and an empty
        // title.
        intent.getStringExtra("from")?.let { FlightType.valueOf(it) }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        trackOnStop = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_flight_loc)
        window.statusBarColor = ContextCompat.getColor(this@FlightLocActivity, R.color.white)
        // Bind ViewModel to layout
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        setContentView(binding?.root)

        binding?.tvTitle?.setText(
            when(searchType){
                FlightType.DEPARTURE -> getString(R.string.where_are_you_travelling_from)
                FlightType.ARRIVAL -> getString(R.string.where_are_you_flying_from)
                else ->{ ""}
            }
        )


        binding?.listVue?.adapter = adapter
        binding?.edtLocation?.apply {
            // The keyboard is requested only if focus was actually taken.
            if (requestFocus()) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.let {
                    it.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                }
            }

            // Puts the cursor at the start of the field.
            setSelection(0)
        }


        viewModel.results.observe(this, FunctionObserver(3,
            FlightLocHandler(this, 3)))


        // Each FlightLocHandler is built with a different number, one for each of the four events
        // routed here.
        binding?.imgClose?.setOnSafeClickListener(FlightLocHandler(this, 0))


        binding?.edtLocation?.let {
            it.addDebouncedTextListener(
                lifecycle = lifecycle,
                callback = FlightLocHandler(this, 1)
            )
        }

        // Set after the adapter is attached to the list.
        adapter.clickHandler = FlightLocHandler(this, 2)

    }


    override fun onStop() {
        super.onStop()
        // Nothing but onBackPressed sets the flag, so every other stop logs false.
        logAppClose(this, "flight_search_screen", trackOnStop)
        trackOnStop = false
    }
}
