/*
 * Turns day-of-week and month values into display text in the device's default locale.
 */
package app.hotels

import java.time.DayOfWeek
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

object DateFormats {
    private val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMMM yyyy")

    fun getShortDayName(day: DayOfWeek): String {
        val dayName = day.getDisplayName(TextStyle.SHORT, Locale.getDefault())
        // The name is cut to its first two characters, so "Mon" gives "Mo". A name shorter than
        // two characters makes substring throw, and then it is returned whole.
        return try { dayName.substring(0, 2) } catch (e: Exception) { dayName }
    }

    fun formatMonthYear(yearMonth: YearMonth): String {
        val monthName = yearMonth.month.getDisplayName(TextStyle.FULL, Locale.getDefault())
        // June of year Y gives "June, Y", with the month name in the default locale.
        return "$monthName, ${yearMonth.year}"
    }
}
