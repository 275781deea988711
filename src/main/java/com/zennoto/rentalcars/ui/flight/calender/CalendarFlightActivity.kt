/*
 * Lets the user pick flight dates on a month calendar that runs from the current month to twelve
 * months later, starting from dates kept in preferences or in the passed FlightModel.
 * updateSelectedRange seeds selectedRange, dayBinder draws each day cell from it, and onDayClick
 * replaces it before redrawing the calendar and the depart and return texts through
 * updateDateText. The search type read from the "pick_mode" extra picks the title, decides whether
 * a second tap can set a return date, and decides how the first range is built. trackOnStop is set
 * by back presses and by updateSelectedRange, passed to logAppClose in onStop, and cleared there.
 */
package com.zennoto.rentalcars.ui.flight.calender

import app.usersession.BaseActivity
import app.calendar.CalendarClickHandler
import app.calendar.CalendarViewModel
import app.calendar.DayViewHolder
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.FlightModel
import androidx.core.content.ContextCompat
import app.databinding.CalendarFlightBinding
import app.hotels.DateFormats
import app.hotels.DateSelection
import app.ui.AppUtils.logAppClose
import app.ui.setOnSafeClickListener
import app.ui.setTextColorRes
import app.ui.show
import app.flightsearch.ui.FlightType
import app.listeners.EdgeToEdgeHelper
import ads.ui.ActivityInjector
import calendar.view.FunctionObserver
import app.store.Preferences
import androidx.core.view.children
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.view.MonthDayBinder
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import javax.inject.Inject

class CalendarFlightActivity : BaseActivity() {
    @Inject
    lateinit var preferences: Preferences
    /**
     * Passed to logAppClose on each stop and reset to false there; onBackPressed and
     * updateSelectedRange set it to true.
     */
    var trackOnStop = false

    init {
        // Added in init because a context-available listener must be registered before onCreate to
        // be called.
        addOnContextAvailableListener(ActivityInjector(this, 6))
    }

    val binding: CalendarFlightBinding by lazy {
        CalendarFlightBinding.inflate(layoutInflater)
    }

    internal val viewModel: CalendarViewModel by viewModels()
    val searchType: FlightType? by lazy {
        // FlightType.valueOf throws on a name it does not know; a missing extra gives null, which
        // leaves the title empty and selectedRange unseeded.
        intent.getStringExtra("pick_mode")?.let { FlightType.valueOf(it) }
    }
    val flightModel: FlightModel?
        get() = intent.getSerializableExtra("data") as? FlightModel

    /**
     * Both ends null means nothing is picked, only startDate means one day is picked, and both
     * ends mean a range.
     */
    var selectedRange = DateSelection(null, null)

    val dateFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // onStop runs after this returns, so the stop caused by going back logs with the flag
        // true.
        trackOnStop = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.statusBarColor =  ContextCompat.getColor(this@CalendarFlightActivity, R.color.white)
        // Seeds the range before dayBinder is attached, so the first cells drawn already show it;
        // it runs again after the observer is registered and reads the same sources.
        updateSelectedRange()

        val daysOfWeek = daysOfWeek()
        // Header cells are matched to daysOfWeek by index, so calendarhead needs exactly seven
        // TextView children; an eighth child throws an index error and a view of any other type
        // throws a cast error.
        binding.calendarhead.children.forEachIndexed { index, view ->
            val dayName = DateFormats.getShortDayName(daysOfWeek[index])
            (view as TextView).text = dayName
        }

        binding.calendarView.dayBinder = dayBinder
        binding.calendarView.monthHeaderBinder = EdgeToEdgeHelper(24)

        val currentMonth = YearMonth.now()
        // Thirteen months are shown in all, and each week starts on the first day that
        // daysOfWeek() returns.
        binding.calendarView.setup(
            currentMonth,
            currentMonth.plusMonths(12),
            daysOfWeek.first()
        )
        binding.calendarView.scrollToMonth(currentMonth)


        binding.tvSelectDate.text = getString(R.string.select_date_tv)

        // MULTI_CITY gets the round-trip title, but onDayClick lets it pick only one date.
        binding.tvTitle.text = when(searchType){
            FlightType.ROUND_TRIP, FlightType.MULTI_CITY -> getString(R.string.select_dates_round_trip_title)
            FlightType.ONE_WAY -> getString(R.string.select_dates_one_way_title)
            else ->{ ""}
        }

        viewModel.selectionChanged.observe(this, FunctionObserver(2, CalendarClickHandler(this, 2)))
        updateSelectedRange()
        updateDateText()

        binding.imageView15.setOnSafeClickListener(CalendarClickHandler(this, 0))

        binding.textView21.setOnSafeClickListener (CalendarClickHandler(this, 1))
    }
    /**
     * The flight day cells: DayViewHolder sends taps to onDayClick, and each cell is drawn from
     * selectedRange (number, past days grey, start, days between, end).
     */
    internal val dayBinder = object : MonthDayBinder<DayViewHolder> {
        override fun create(view: View) = DayViewHolder(this@CalendarFlightActivity, view)

        override fun bind(container: DayViewHolder, data: CalendarDay) {
            container.day = data
            val textView = container.binding.textView
            val view = container.binding.rowView
            // Cells are reused, so text, background and the row view are cleared before days
            // outside the month return early and stay blank.
            textView.text = null
            textView.background = null
            view.visibility = View.INVISIBLE
            if (data.position != DayPosition.MonthDate) return
            val localDate = data.date
            val startDate = selectedRange.startDate
            val endDate = selectedRange.endDate
            textView.text = localDate.dayOfMonth.toString()
            // The past check comes first, so a seeded start or end date that is already past is
            // shown grey and not highlighted.
            if (localDate.isBefore(LocalDate.now())) {
                textView.setTextColorRes(R.color.dull_grey)
            } else if (localDate == startDate && endDate == null) {
                textView.setTextColorRes(R.color.pure_white)
                view.show()
                view.setBackgroundResource(R.drawable.circle_mate_date)
            } else if (localDate == startDate) {
                textView.setTextColorRes(R.color.pure_white)
                textView.background = ContextCompat.getDrawable(this@CalendarFlightActivity, R.drawable.circle_mate)
            } else if (startDate != null && endDate != null && localDate > startDate && localDate < endDate) {
                textView.setTextColorRes(R.color.pale_black)
                textView.setBackgroundResource(R.drawable.st_c_pale_grey_small)
            } else if (localDate == endDate) {
                textView.setTextColorRes(R.color.pure_white)
                textView.background = ContextCompat.getDrawable(this@CalendarFlightActivity, R.drawable.circle_mate_inside)
            } else {
                textView.setTextColorRes(R.color.black)
            }
        }
    }

    /**
     * A tap on a day of the shown month from today on: one-way and multi-city take it as the
     * departure; a round trip takes it as the return when it completes an open range, else as
     * a new departure.
     */
    fun onDayClick(day: CalendarDay) {
        // Uses the same checks as the binder, so taps on padding days and past days change
        // nothing.
        if (day.position != DayPosition.MonthDate || day.date.isBefore(LocalDate.now())) return
        val start = selectedRange.startDate
        // With a round-trip start on the 10th and no end, a tap on the 14th gives 10 to 14, a tap
        // on the 10th gives 10 to 10, and a tap on the 8th gives 8 with no end; once a range is
        // complete, any tap starts over.
        selectedRange = if (searchType == FlightType.ROUND_TRIP && start != null &&
            selectedRange.endDate == null && !day.date.isBefore(start)) {
            DateSelection(start, day.date)
        } else {
            DateSelection(day.date, null)
        }
        // Every cell is rebound, because both the old and the new highlighted days must be
        // redrawn.
        binding.calendarView.notifyCalendarChanged()
        updateDateText()
    }

    fun updateDateText() {
        val startDateFormatted = selectedRange.startDate?.let { dateFormatter.format(it) }

        binding.tvDepartDate.setText(startDateFormatted)
        // Without a return date the departure date is shown in its place
        binding.tvReturnDate.setText(selectedRange.endDate?.let { dateFormatter.format(it) } ?: startDateFormatted)

        // Only the look changes while a round trip has no return date; the click listener stays
        // active.
        binding.textView21.alpha =
            if(searchType == FlightType.ROUND_TRIP && selectedRange.endDate == null) 0.5f else 1f

    }

    override fun onStop() {
        super.onStop()
        logAppClose(this, "flight_calendar_screen", trackOnStop)
        trackOnStop = false
    }

    fun updateSelectedRange(){
        // Set on every call, so the first stop after onCreate logs true even without a back press.
        trackOnStop = true
        // Preferences are read for every search type, even MULTI_CITY, which does not use them.
        val date = preferences.getFlightData().date
        when(searchType){
            FlightType.ROUND_TRIP -> {
                selectedRange = DateSelection(date?.start,
                    date?.end)
            }
            FlightType.MULTI_CITY -> {
                // Multi-city takes its start from the intent's FlightModel and not from
                // preferences; without that extra the range stays empty.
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
