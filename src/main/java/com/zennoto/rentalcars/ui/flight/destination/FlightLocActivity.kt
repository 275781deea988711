package com.zennoto.rentalcars.ui.flight.destination

import app.usersession.BaseActivity
import com.zennoto.rentalcars.R
import compat.ColorCompat
import components.GeneratedComponentHost
import databinding.FlightLocBinding
import app.flight.destination.FlightLocAdapter
import app.flight.destination.FlightLocHandler
import app.flight.destination.FlightLocViewModel
import extensions.addDebouncedTextListener
import extensions.logAppClose
import extensions.setOnSafeClickListener
import factories.ViewModelFactoryHelper
import app.flightsearch.ui.FlightType
import listeners.ContextAvailableHandler
import managers.ActivityComponentHolder
import calendar.view.FunctionObserver
import app.store.Preferences
import state.SavedStateHolder
import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class FlightLocActivity : BaseActivity(), GeneratedComponentHost {
    var stateHolder: SavedStateHolder? = null
    @Volatile
    var componentManager: ActivityComponentHolder? = null
    val lock = Any()
    var injected = false

    @Inject
    lateinit var preferences: Preferences
    var trackOnStop = false

    var binding: FlightLocBinding? = null

    init {
        addOnContextAvailableListener(ContextAvailableHandler(this, 7))
    }

    val adapter: FlightLocAdapter by lazy {
        FlightLocAdapter()
    }

    /**
     * The producer returns the overridden defaultViewModelProviderFactory, so the view model is
     * built through ViewModelFactoryHelper.
     */
    val viewModel: FlightLocViewModel by viewModels(factoryProducer = {
        defaultViewModelProviderFactory
    })

    val searchType: FlightType? by lazy {
        intent.getSerializableExtra("search_type") as? FlightType
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }


    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryHelper.activityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Double-checked creation: the volatile read skips the lock once set, and the re-read inside
     * the lock keeps a second holder from being created.
     */
    fun componentManager(): ActivityComponentHolder {
        return componentManager
            ?: synchronized(lock) {
                componentManager ?: ActivityComponentHolder(this)
                    .also { componentManager = it }
            }
    }

    /**
     * super.onCreate runs first; extras go to the holder only when the application is a
     * GeneratedComponentHost and the holder reports itself invalid.
     */
    fun onCreateInternal(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (this.application is GeneratedComponentHost) {
            val manager = this.componentManager()
            stateHolder = manager.savedStateHolder()
            if (stateHolder!!.isInvalid()) {
                stateHolder!!.extras = defaultViewModelCreationExtras
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        trackOnStop = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateInternal(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_flight_loc)
        window.statusBarColor = ColorCompat.getColor(this@FlightLocActivity, R.color.white)
        // Bind ViewModel to layout
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        setContentView(binding?.root)

        binding?.tvTitle?.setText(
            when(searchType){
                FlightType.ONE_WAY -> getString(R.string.where_are_you_travelling_from)
                FlightType.MULTI_CITY -> getString(R.string.where_are_you_flying_from)
                else ->{ ""}
            }
        )


        binding?.listVue?.adapter = adapter
        binding?.edtLocation?.apply {
            // The keyboard is requested only if focus was actually taken; flag 1 is
            // InputMethodManager.SHOW_IMPLICIT.
            if (requestFocus()) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.let {
                    it.showSoftInput(this, 1)
                }
            }

            setSelection(0)
        }


        viewModel.results.observe(this, FunctionObserver(
            FlightLocHandler(this, 3)))


        binding?.imgClose?.setOnSafeClickListener(FlightLocHandler(this, 0))


        binding?.edtLocation?.let {
            addDebouncedTextListener(
                editText = it,
                lifecycle = lifecycle,
                callback = FlightLocHandler(this, 1)
            )
        }

        adapter.clickHandler = FlightLocHandler(this, 2)

    }


    override fun onDestroy() {
        super.onDestroy()
        if (stateHolder != null)  stateHolder!!.extras = null
    }

    override fun onStop() {
        super.onStop()
        // Passes the flag gathered since the last stop, then clears it; on this screen a back
        // press sets it again.
        logAppClose(this, "flight_search_screen", trackOnStop)
        trackOnStop = false
    }
}
