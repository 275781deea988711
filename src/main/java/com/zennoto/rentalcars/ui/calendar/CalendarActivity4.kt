/*
 * Activity where the user picks the pickup and return dates and hours of a rental. onCreate first
 * runs Hilt setup through initInjection, then binds the layout to CalendarViewModel and restores
 * the saved selection from Preferences into pickUpDate and returnDate. It sets up two seek bars
 * over a string-array of hour labels, and a calendar view that covers thirteen months.
 * setUpPickUpTimes runs last and pushes display dates and hourly slots into the view model's
 * LiveData. onBackPressed sets exitedByBack, and onStop reports it and then clears it.
 */
package com.zennoto.rentalcars.ui.calendar

import app.databinding.ActivityCalendarBinding

import logging.AppLogger

import dagger.hilt.internal.GeneratedComponentManager

import calendar.view.CalendarViewModel
import calendar.view.DateSliderListener
import androidx.lifecycle.Observer
import calendar.view.LabelSliderListener

import listeners.ClickListener

import androidx.core.view.WindowInsetsControllerCompat

import ads.ui.ActivityInjector

import app.store.Preferences

import app.ui.isNextHourValid
import app.ui.logAppClose

import app.dispatch.CalendarDayBinder

import dagger.hilt.android.internal.managers.SavedStateHandleHolder

import dagger.hilt.android.internal.managers.ActivityComponentManager


import app.listeners.EdgeToEdgeHelper

import app.usersession.BaseActivity

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

import androidx.core.content.ContextCompat

import android.os.Build
import android.os.Bundle

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.TimeModel

import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.inject.Inject

class CalendarActivity4 : BaseActivity() {
    @Inject
    lateinit var preferences: Preferences

    var contextHolder: SavedStateHandleHolder? = null

    @Volatile
    private var componentManager: ActivityComponentManager? = null

    private val componentLock = Any()

    init {
        addOnContextAvailableListener(ActivityInjector(this, 1))
    }

    lateinit var binding: ActivityCalendarBinding
    private val viewModel: CalendarViewModel by viewModels()

    private var pickUpTime: LocalTime? = null
    private var returnTime: LocalTime? = null
    var exitedByBack = false

    /**
     * Today when isNextHourValid() returns true, otherwise tomorrow; setUpPickUpTimes uses it only
     * when pickUpDate is null.
     */
    val defaultPickUpDate: LocalDate = LocalDate.now().plusDays(if (isNextHourValid()) 0L else 1L)

    private val defaultReturnDate: LocalDate = LocalDate.now().plusDays(2)

    /**
     * Starts with the same value as defaultPickUpDate; onCreate replaces it when the saved date
     * string parses.
     */
    var pickUpDate: LocalDate? = LocalDate.now().plusDays(if (isNextHourValid()) 0L else 1L)
    var returnDate: LocalDate? = LocalDate.now().plusDays(2)

    private val displayDateFormatter = DateTimeFormatter.ofPattern("EEE, dd MMM")
    private val isoDateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    private val hourFormatter = SimpleDateFormat("h a", Locale.ENGLISH)

    /**
     * Refilled in onCreate from the hour-label array; clearing it first keeps a second onCreate
     * from adding duplicates.
     */
    val timeModels = ArrayList<TimeModel>()

    /**
     * Writes the pickup display date into viewModel.endDate, the 24 hourly TimeModel slots into
     * viewModel.startDate and the return display date into viewModel.errorMessage.
     */
    fun setUpPickUpTimes() {
        val pickUpDateText = viewModel.endDate
        val displayDate = if (pickUpDate != null) displayDateFormatter.format(pickUpDate) else displayDateFormatter.format(defaultPickUpDate)
        pickUpDateText.setValue(displayDate)
        AppLogger.log("setUpPickUpTimes: $displayDate")
        val currentDate = Date()
        val todayFormatted = SimpleDateFormat("EEE, dd MMM", Locale.getDefault()).format(currentDate)
        val allTimes = listOf(
            "12 AM", "1 AM", "2 AM", "3 AM", "4 AM", "5 AM", "6 AM", "7 AM", "8 AM", "9 AM", "10 AM", "11 AM",
            "12 PM", "1 PM", "2 PM", "3 PM", "4 PM", "5 PM", "6 PM", "7 PM", "8 PM", "9 PM", "10 PM", "11 PM"
        )
        val timeModelList = ArrayList<TimeModel>()
        allTimes.forEach { time ->
            val timeModel = TimeModel(time, false)
            // Both strings use the "EEE, dd MMM" pattern in the default locale, so slots are
            // flagged only when the pickup date shown is today.
            if (todayFormatted == displayDate) {
                // A slot is marked as past when it starts earlier than two hours from now
                val nextTwoHours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 2
                val parts = time.split(" ")
                // Example at 14:xx, where nextTwoHours is 16: "3 PM" gives 16 > 15, so it is past,
                // and "4 PM" gives 16 > 16, so it stays open. "12 AM" is always past here, and at
                // 23:xx nextTwoHours is 25, so every slot is past. A label whose number fails to
                // parse counts as not past.
                val isPast = parts.size == 2 && parts[0].substringBefore(":").toIntOrNull()?.let { hour ->
                    val isPm = parts[1].trim().equals("PM", ignoreCase = true)
                    when {
                        parts[1].trim().equals("AM", ignoreCase = true) && hour == 12 -> nextTwoHours > 0
                        isPm && hour < 12 -> nextTwoHours > hour + 12
                        else -> nextTwoHours > hour
                    }
                } ?: false
                timeModel.isPrevious = isPast
            }
            timeModelList.add(timeModel)
        }
        viewModel.startDate.setValue(timeModelList)

        val returnDateText = viewModel.errorMessage
        // Fallback order is returnDate, then pickUpDate, then defaultReturnDate.
        val returnDateValue = if (returnDate != null) {
            displayDateFormatter.format(returnDate)
        } else if (pickUpDate != null) {
            displayDateFormatter.format(pickUpDate)
        } else {
            displayDateFormatter.format(defaultReturnDate)
        }
        returnDateText.setValue(returnDateValue)
    }

    override fun generatedComponent(): Any {
        return this.componentManager().generatedComponent()
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return DefaultViewModelFactories.getActivityFactory(
            this,
            super.getDefaultViewModelProviderFactory()
        )
    }

    /**
     * Double-checked creation under componentLock with a volatile field, so concurrent callers
     * share one ActivityComponentManager.
     */
    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    /**
     * This is where super.onCreate runs, so it must come first in onCreate. contextHolder is set
     * only when the application is a GeneratedComponentManager, and an invalid holder gets the
     * default view model creation extras.
     */
    private fun initInjection(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            contextHolder = componentManager().savedStateHandleHolder
            if (contextHolder!!.isInvalid()) {
                contextHolder!!.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    /**
     * The flag is read and reset in onStop.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        exitedByBack = true
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        initInjection(savedInstanceState)
        val window = window
        val decorView = getWindow().decorView
        val controller = WindowInsetsControllerCompat(window, decorView)
        controller.isAppearanceLightStatusBars = false
        getWindow().statusBarColor = ContextCompat.getColor(this, R.color.feature_menu)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_calendar)
        binding.setModel(viewModel)
        binding.setLifecycleOwner(this)
        viewModel.selectedDateView.observe(this, Observer<String?> { selectedDate ->
            binding.countLabel.setText(selectedDate)
        })

        binding.closeBtn.setOnClickListener(ClickListener(this, 2))

        val formatter = isoDateFormatter
        val selectedDateModel = preferences.getSelectedDate()
        val pickupTime = selectedDateModel?.startTime
        val returnTime = selectedDateModel?.endTime
        val pickupDateStr = selectedDateModel?.startDate
        val returnDateStr = selectedDateModel?.endDate
        // A null or malformed string makes parse throw, and the exception is swallowed. If only
        // the return date fails, pickUpDate keeps the parsed value and returnDate keeps its
        // default.
        try {
            pickUpDate = LocalDate.parse(pickupDateStr, formatter)
            returnDate = LocalDate.parse(returnDateStr, formatter)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val timeList = resources.getStringArray(R.array.npci_libraries)
        timeModels.clear()
        timeList.map { TimeModel(it, false) }.let(timeModels::addAll)

        // The maximum is size - 1, so each progress value is an index into timeList.
        binding.endSeekBar.setMax(timeList.size - 1)
        binding.startSeekBar.setMax(timeList.size - 1)
        val today = LocalDate.now()
        val nextHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1
        val timeIndex: Int
        // When the pickup is today, the index is forced to the next hour, so at 14:xx it is 15. In
        // both branches the bar progress and rangeLabel change only when a saved pickup time
        // exists.
        if (pickUpDate == today && nextHour < timeList.size) {
            timeIndex = nextHour
            if (pickupTime != null) {
                binding.endSeekBar.setProgress(timeIndex)
                val formattedTime = formatTime(timeList[timeIndex])
                binding.rangeLabel.setText(formattedTime)
            }
        } else {
            if (pickupTime != null) {
                timeIndex = timeList.indexOf(pickupTime)
                binding.endSeekBar.setProgress(timeIndex)
                val formattedTime = formatTime(timeList[timeIndex])
                binding.rangeLabel.setText(formattedTime)
            }
        }

        // Gets the same today and nextHour used above to place the bar.
        binding.endSeekBar.setOnSeekBarChangeListener(DateSliderListener(this ,today ,nextHour ,timeList))

        // The return bar takes the saved return time's position in the array, and endLabel is
        // formatted from the saved string itself.
        if (returnTime != null) {
            val index = timeList.indexOf(returnTime)
            binding.startSeekBar.setProgress(index)
            binding.endLabel.setText(formatTime(returnTime))
        }

        binding.startSeekBar.setOnSeekBarChangeListener(LabelSliderListener(timeList, this))
        // Example: if this is SUNDAY (ordinal 6), rightDays is [SUNDAY] and firstDays is
        // MONDAY..SATURDAY, so the week starts on Sunday.
        val firstDayOfWeekValue = WeekFields.of(Locale.ENGLISH).getFirstDayOfWeek()
        var orderedDaysOfWeek = DayOfWeek.values()
        // Rotate the week so that it starts on the locale's first day
        if (firstDayOfWeekValue != DayOfWeek.MONDAY) {
            val rightDays = orderedDaysOfWeek.sliceArray(firstDayOfWeekValue.ordinal..orderedDaysOfWeek.lastIndex)
            val firstDays = orderedDaysOfWeek.sliceArray(0 until firstDayOfWeekValue.ordinal)
            orderedDaysOfWeek = rightDays + firstDays
        }
        // Months run from the current one through the same month next year, and the view opens on
        // the current month.
        val currentMonth = YearMonth.now()
        val nextYearMonth = currentMonth.plusMonths(12)
        val calendarView = binding.calendarView
        val visibleDate = currentMonth
        val endDate = nextYearMonth
        val firstDayOfWeek = orderedDaysOfWeek.first()
        calendarView.setup(visibleDate, endDate, firstDayOfWeek)
        binding.calendarView.scrollToMonth(currentMonth)
        val dayBinderInstance = CalendarDayBinder(this , 8)
        binding.calendarView.dayBinder = dayBinderInstance
        val monthHeaderBinderInstance = EdgeToEdgeHelper(15)
        binding.calendarView.monthHeaderBinder = monthHeaderBinderInstance
        // Runs last because it reads pickUpDate and returnDate after they are restored from
        // preferences.
        setUpPickUpTimes()
    }

    public override fun onDestroy() {
        super.onDestroy()
        // contextHolder stays null when injection skipped it, so the safe call avoids a crash.
        contextHolder?.clear()
    }

    public override fun onStop() {
        super.onStop()

        // Reports whether the screen was left with back, then resets the flag so a later stop
        // without back is not counted.
        logAppClose("rental_calendar_screen", exitedByBack)
        exitedByBack = false
    }

    companion object {
        @JvmStatic
        fun formatTime(time: String): String {
            return if (time.contains("am")) {
                time.replace("am", ":00 AM")
            } else {
                time.replace("pm", ":00 PM")
            }
        }
    }


}
