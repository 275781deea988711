package com.zennoto.rentalcars.ui.hotels

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.usersession.BaseActivity
import binders.MonthHeaderBinder
import calendar.daysOfWeek
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.SelectedDateTimeModel
import com.google.gson.GsonBuilder
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.ViewContainer
import dagger.hilt.android.AndroidEntryPoint
import databinding.CalendarHotelBinding
import app.hotels.DateFormats
import app.hotels.DateSelection
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import app.store.Preferences
import app.store.SharedPrefsStore
import app.ui.DateTimeUtils
import app.ui.SelectedDateTimeDeserializer
import app.ui.AppUtils.logAppClose
import app.ui.setOnSafeClickListener

@AndroidEntryPoint
class CalendarHotelActivity : BaseActivity() {

    @Inject
    lateinit var preferences: Preferences

    // Reported with the screen-close event in onStop
    private var backPressed = false

    /**
     * Both dates start empty and are replaced in onCreate from the stored hotel date model.
     */
    private var selection = DateSelection(null, null)

    val binding: CalendarHotelBinding by lazy {
        CalendarHotelBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@CalendarHotelActivity
        }
    }

    private val dateFormatter by lazy {
        DateTimeFormatter.ofPattern("dd MMM", Locale.getDefault())
    }

    private fun updateDateLabels() {

        val startText = selection.startDate?.let(dateFormatter::format)
        binding.startDateText.text = startText

        // Without an end date the end label repeats the start date
        binding.endDateText.text = selection.endDate?.let(dateFormatter::format) ?: startText

        // The done label is dimmed to half opacity until the selection has a summary; its click
        // handler checks the same condition.
        binding.textView21.alpha = if (selection.summaryLazy.value != null) 1.0f else 0.5f
    }

    override fun onBackPressed() {
        super.onBackPressed()
        backPressed = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        window.statusBarColor = ContextCompat.getColor(this, R.color.main_bg)

        val daysOfWeek = daysOfWeek()

        // This assumes calendarhead holds only TextViews and no more children than daysOfWeek has
        // entries. Otherwise the cast or the index lookup throws.
        binding.calendarhead.children.forEachIndexed { index, child ->
            (child as TextView).text = DateFormats.getShortDayName(daysOfWeek[index])
        }

        binding.calendarView.dayBinder =
            object : MonthDayBinder<ViewContainer> {

                override fun create(view: View): ViewContainer =
                    ViewContainer(view)

                override fun bind(
                    container: ViewContainer,
                    data: CalendarDay
                ) {

                    container.view.setOnClickListener {

                        // Only dates of the shown month react to taps; cells from neighbouring
                        // months are ignored.
                        if (data.position == DayPosition.MonthDate) {

                            val start = selection.startDate

                            // A tap starts a new range unless it completes an open one
                            selection =
                                if (start == null || selection.endDate != null || data.date.isBefore(start)) {
                                    DateSelection(data.date, null)
                                } else {
                                    // Example: start 10, no end. Tapping 14 gives 10 to 14, and
                                    // tapping 8 restarts at 8. Tapping 10 itself closes a one-day
                                    // range.
                                    DateSelection(start, data.date)
                                }

                            updateDateLabels()
                        }
                    }
                }
            }

        binding.calendarView.monthHeaderBinder = MonthHeaderBinder()

        val startMonth = YearMonth.now()
        // Thirteen months are shown, from the current month through the same month next year.
        val endMonth = startMonth.plusMonths(12L)

        binding.calendarView.t0(
            startMonth,
            endMonth,
            daysOfWeek.first()
        )

        val calendarView = binding.calendarView
        val store = preferences as SharedPrefsStore

        // Defaults are a pick-up one week from now and a drop-off two weeks from now.
        var dateModel = SelectedDateTimeModel(
            DateTimeUtils.now().plusDays(7L),
            DateTimeUtils.now().plusDays(7L).plusDays(7L)
        )

        try {
            // A missing or empty "date_model" keeps the defaults.
            val json = store.sharedPreferences.getString("date_model", "")
            if (json != null && json.isNotEmpty()) {
                val saved = GsonBuilder()
                    .registerTypeAdapter(SelectedDateTimeModel::class.java, SelectedDateTimeDeserializer())
                    .create()
                    .fromJson(json, SelectedDateTimeModel::class.java)
                // A saved model whose pick-up is not after now is ignored, so the calendar never
                // opens on a past month.
                if (saved != null && saved.pickUp.isAfter(DateTimeUtils.now())) {
                    dateModel = saved
                }
            }
        } catch (e: Exception) {
            // An unreadable stored model keeps the default dates
        }

        calendarView.s0(YearMonth.from(dateModel.pickUpDate) ?: startMonth)

        val hotelModel = (preferences as SharedPrefsStore).getHotelDateModel()

        // The selection comes from the hotel date model. dateModel above only chooses the month
        // passed to s0.
        selection = DateSelection(hotelModel.start, hotelModel.end)

        updateDateLabels()

        binding.imageView15.setOnSafeClickListener {
            finish()
        }

        // Taps do nothing until the selection has a summary.
        binding.textView21.setOnSafeClickListener {

            if (selection.summaryLazy.value != null) {
                finish()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        logAppClose(this, "hotel_calendar_screen", backPressed)
        // Reset after logging, so only a back press made after this stop is reported next time.
        backPressed = false
    }
}
