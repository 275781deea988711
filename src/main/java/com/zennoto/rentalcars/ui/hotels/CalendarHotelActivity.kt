package com.zennoto.rentalcars.ui.hotels

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.usersession.BaseActivity
import binders.MonthHeaderBinder
import com.kizitonwose.calendar.core.daysOfWeek
import ads.ui.ActivityInjector
import app.hotels.CalendarClickListener
import app.hotels.CalendarHotelViewHolder
import app.ui.setTextColorRes
import app.ui.show
import java.time.LocalDate
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.SelectedDateTimeModel
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.MonthDayBinder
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
import app.ui.AppUtils.logAppClose
import app.ui.setOnSafeClickListener

@AndroidEntryPoint
class CalendarHotelActivity : BaseActivity() {

    @Inject
    lateinit var preferences: Preferences

    // Reported with the screen-close event in onStop
    var backPressed = false

    /**
     * Both ends null means nothing is chosen. bind and updateDateLabels always read whichever
     * instance is current.
     */
    var selection = DateSelection(null, null)

    /**
     * Inflated on first use, with the lifecycle owner set before the root is passed to
     * setContentView.
     */
    val binding: CalendarHotelBinding by lazy {
        CalendarHotelBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@CalendarHotelActivity
        }
    }

    /**
     * Two-digit day and short month name in the device locale, so day 5 of March prints as 05 Mar
     * in English.
     */
    private val dateFormatter by lazy {
        DateTimeFormatter.ofPattern("dd MMM", Locale.getDefault())
    }

    fun updateDateLabels() {

        // A null start gives null text, which clears the start label.
        val startText = selection.startDate?.let(dateFormatter::format)
        binding.startDateText.text = startText

        // Without an end date the end label repeats the start date
        binding.endDateText.text = selection.endDate?.let(dateFormatter::format) ?: startText

        // The confirm button is dimmed to half alpha until the selection has a summary.
        binding.textView21.alpha = if (selection.summaryLazy.value != null) 1.0f else 0.5f
    }

    init {
        addOnContextAvailableListener(ActivityInjector(this, 9))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        backPressed = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        window.statusBarColor = ContextCompat.getColor(this, R.color.main_bg)

        // The header labels and the calendar setup both use this order, so the labels line up with
        // the columns. The header must have no more than seven children, all TextViews, or the
        // index or cast fails.
        val daysOfWeek = daysOfWeek()

        binding.calendarhead.children.forEachIndexed { index, child ->
            (child as TextView).text = DateFormats.getShortDayName(daysOfWeek[index])
        }

        binding.calendarView.dayBinder =
            object : MonthDayBinder<CalendarHotelViewHolder> {

                override fun create(view: View) =
                    CalendarHotelViewHolder(this@CalendarHotelActivity, view)

                // Taps go to the holder's ClickHandler; each cell is drawn from the selection:
                // the number, past days grey, the start, the days between and the end.
                override fun bind(
                    container: CalendarHotelViewHolder,
                    data: CalendarDay
                ) {
                    // Stored before the early return, so even blank cells carry their day.
                    container.dayState = data
                    val textView = container.binding.dayText
                    val view = container.binding.rangeView
                    // Holders are recycled, so text, background and range view are cleared first;
                    // otherwise a reused cell keeps an earlier day's look.
                    textView.text = null
                    textView.background = null
                    view.visibility = View.INVISIBLE
                    // Days from the neighbouring months stay blank.
                    if (data.position != DayPosition.MonthDate) return
                    val localDate = data.date
                    val date = selection.startDate
                    val date2 = selection.endDate
                    textView.text = localDate.dayOfMonth.toString()
                    // Checked first, so a past start or end date is still drawn grey.
                    if (localDate.isBefore(LocalDate.now())) {
                        textView.setTextColorRes(R.color.dull_grey)
                    } else if (date == localDate && (date2 == null || date2 == localDate)) {
                        textView.setTextColorRes(R.color.pure_white)
                        view.show()
                        view.setBackgroundResource(R.drawable.circle_mate_date)
                    } else if (localDate == date) {
                        textView.setTextColorRes(R.color.pure_white)
                        textView.background = ContextCompat.getDrawable(this@CalendarHotelActivity, R.drawable.circle_mate)
                    } else if (date != null && date2 != null && localDate > date && localDate < date2) {
                        textView.setTextColorRes(R.color.pale_black)
                        textView.setBackgroundResource(R.drawable.st_c_pale_grey_small)
                    } else if (localDate == date2) {
                        textView.setTextColorRes(R.color.pure_white)
                        textView.background = ContextCompat.getDrawable(this@CalendarHotelActivity, R.drawable.circle_mate_inside)
                    } else {
                        textView.setTextColorRes(R.color.black)
                    }
                }
            }

        binding.calendarView.monthHeaderBinder = MonthHeaderBinder()

        val startMonth = YearMonth.now()
        // Twelve months ahead gives thirteen months in all, counting the current one.
        val endMonth = startMonth.plusMonths(12L)

        binding.calendarView.setup(
            startMonth,
            endMonth,
            daysOfWeek.first()
        )

        val calendarView = binding.calendarView
        val store = preferences as SharedPrefsStore

        // Defaults: pick-up seven days from now and drop-off fourteen days from now.
        var dateModel = SelectedDateTimeModel(
            DateTimeUtils.now().plusDays(7L),
            DateTimeUtils.now().plusDays(7L).plusDays(7L)
        )

        try {
            // Parsing is only tried when the date_model key holds a non-empty string.
            val json = store.prefs.getString("date_model", "")
            if (json != null && json.isNotEmpty()) {
                // Stored by the car search as SelectedDateModel, dates as yyyy-MM-dd.
                val saved = store.getSelectedDate()?.startDate?.let { LocalDate.parse(it).atStartOfDay() }
                    ?.let { SelectedDateTimeModel(it, it) }
                // Only a future start is used. The saved start becomes both fields of the model,
                // at the start of that day.
                if (saved != null && saved.pickUp.isAfter(DateTimeUtils.now())) {
                    dateModel = saved
                }
            }
        } catch (e: Exception) {
            // An unreadable stored model keeps the default dates
        }

        // Opens on the month of the pick-up date.
        calendarView.scrollToMonth(YearMonth.from(dateModel.pickUpDate) ?: startMonth)

        val hotelModel = (preferences as SharedPrefsStore).getHotelDateModel()

        // The selection comes from the hotel date model. dateModel above only chooses the month
        // passed to scrollToMonth.
        selection = DateSelection(hotelModel.start, hotelModel.end)

        // The labels are drawn once from the loaded selection; nothing else in onCreate updates
        // them.
        updateDateLabels()

        // Close button, handled by CalendarClickListener with code 0.
        binding.imageView15.setOnSafeClickListener(CalendarClickListener(this, 0))

        // Saves and returns the range; without a summary it only shows a toast.
        binding.textView21.setOnSafeClickListener(CalendarClickListener(this, 1))
    }

    override fun onStop() {
        super.onStop()
        logAppClose(this, "hotel_calendar_screen", backPressed)
        backPressed = false
    }
}
