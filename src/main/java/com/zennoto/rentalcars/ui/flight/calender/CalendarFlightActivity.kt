package com.zennoto.rentalcars.ui.flight.calender

import app.usersession.BaseActivity
import app.bridge.MultiTypeHandler
import app.calendar.CalendarClickHandler
import app.calendar.CalendarViewModel
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.FlightModel
import compat.ColorCompat
import components.GeneratedComponentHost
import app.databinding.CalendarFlightBinding
import app.hotels.DateFormats
import app.hotels.DateSelection
import extensions.logAppClose
import extensions.setOnSafeClickListener
import factories.ViewModelFactoryHelper
import app.flightsearch.ui.FlightType
import app.listeners.EdgeToEdgeHelper
import listeners.ContextAvailableHandler
import managers.ActivityComponentHolder
import calendar.view.FunctionObserver
import app.store.Preferences
import state.SavedStateHolder
import views.ChildViewSequence
import weekdays.daysOfWeek
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import javax.inject.Inject

class CalendarFlightActivity : BaseActivity(), GeneratedComponentHost {
    var stateHolder: SavedStateHolder? = null
    @Volatile
    var componentManager: ActivityComponentHolder? = null
    val lock = Any()
    var injected = false
    @Inject
    lateinit var preferences: Preferences
    var trackOnStop = false

    init {
        addOnContextAvailableListener(ContextAvailableHandler(this, 6))
    }

    val binding: CalendarFlightBinding by lazy {
        CalendarFlightBinding.inflate(layoutInflater)
    }

    val viewModel: CalendarViewModel by viewModels()
    val searchType: FlightType? by lazy {
        intent.getSerializableExtra("search_type") as? FlightType
    }
    /**
     * Unlike searchType, this getter is not cached and reads the intent extra again on every
     * access.
     */
    val flightModel: FlightModel?
        get() = intent.getSerializableExtra("data") as? FlightModel

    var selectedRange = DateSelection(null, null)

    companion object {
        const val DEFAULT_FLAG = 0
    }

    val dateFormatter: java.time.format.DateTimeFormatter by lazy {
        DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
    }

    override
    fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }


    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryHelper.activityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Double-checked creation: the unlocked read of the volatile field skips the lock once a
     * holder exists, and the re-read inside the lock keeps two threads from each creating one.
     */
    fun componentManager(): ActivityComponentHolder {
        return componentManager
            ?: synchronized(lock) {
                componentManager ?: ActivityComponentHolder(this)
                    .also { componentManager = it }
            }
    }

    /**
     * super.onCreate must run before the holder is read; saved-state extras are attached only when
     * the application is a GeneratedComponentHost and the holder reports itself invalid.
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
        setContentView(binding.root)
        window.statusBarColor =  ColorCompat.getColor(this@CalendarFlightActivity, R.color.white)
        updateSelectedRange()

        val daysOfWeek = daysOfWeek()
        // Header cells index daysOfWeek by position, so the header must have no more children than
        // daysOfWeek has entries.
        ChildViewSequence(binding.calendarhead).forEachIndexed { index, view ->
            val dayName = DateFormats.getShortDayName(daysOfWeek[index])
            (view as TextView).text = dayName
        }

        binding.calendarView.dayBinder = MultiTypeHandler(this, 16)
        binding.calendarView.monthHeaderBinder = EdgeToEdgeHelper(24)

        // Read once, so the first month, the last month and the scroll target all come from the
        // same value, twelve months apart.
        val currentMonth = YearMonth.now()
        binding.calendarView.t0(
            currentMonth,
            currentMonth.plusMonths(12),
            daysOfWeek.first()
        )
        binding.calendarView.s0(currentMonth)


        binding.tvSelectDate.text = getString(R.string.select_date_tv)

        binding.tvTitle.text = when(searchType){
            FlightType.ROUND_TRIP, FlightType.MULTI_CITY -> getString(R.string.select_dates_round_trip_title)
            FlightType.ONE_WAY -> getString(R.string.select_dates_one_way_title)
            else ->{ ""}
        }

        viewModel.dateRangeLiveData.observe(this, FunctionObserver(CalendarClickHandler(this, 2)))
        updateSelectedRange()
        updateDateText()

        binding.imageView15.setOnSafeClickListener(CalendarClickHandler(this, 0))

        binding.textView21.setOnSafeClickListener (CalendarClickHandler(this, 1))
    }
    fun updateDateText() {
        val startDateFormatted = selectedRange.startDate?.let { dateFormatter.format(it) }

        binding.tvDepartDate.setText(startDateFormatted)
        // Without a return date the departure date is shown in its place
        binding.tvReturnDate.setText(selectedRange.endDate?.let { dateFormatter.format(it) } ?: startDateFormatted)

        // Dimmed while a round trip still lacks a return date; every other type stays at full
        // opacity.
        binding.textView21.alpha =
            if(searchType == FlightType.ROUND_TRIP && selectedRange.endDateMillis == null) 0.5f else 1f

    }

    override fun onDestroy() {
        super.onDestroy()
        if (stateHolder != null)  stateHolder!!.extras = null
    }

    override fun onStop() {
        super.onStop()
        // Passes the flag gathered since the last stop, then clears it, so a back press or
        // updateSelectedRange must set it again for the next stop.
        logAppClose(this, "flight_calendar_screen", trackOnStop)
        trackOnStop = false
    }

    fun updateSelectedRange(){
        trackOnStop = true
        val date = preferences.getFlightData().date
        // Round trip takes both saved dates, multi-city takes only the start from the intent's
        // flight model, and one-way drops the end; a null or other type keeps the current
        // selection.
        when(searchType){
            FlightType.ROUND_TRIP -> {
                selectedRange = DateSelection(date?.start,
                    date?.end)
            }
            FlightType.MULTI_CITY -> {
                val startDate = flightModel?.date?.start
                selectedRange = DateSelection(startDate, null)
            }
            FlightType.ONE_WAY -> {
                selectedRange = DateSelection(date?.start, null)
            }
            else -> {}
        }
    }



}
