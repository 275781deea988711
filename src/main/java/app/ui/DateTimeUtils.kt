/*
 * Formats dates with the "dd MMM, E" pattern in the current default locale, and supplies the
 * current time and a time two hours ahead.
 */
package app.ui

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

object DateTimeUtils {
    private val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("hh:mm a")
    private val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM dd, hh:mm a")
    val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM, E")
    private val dateForScheduledPickUpFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM, hha")
    private val dayFormatter = DateTimeFormatter.ofPattern("EEEE")

    /**
     * The default locale is read on every call, so a change of locale applies at once; a null date
     * yields an empty string.
     */
    fun formatDate(date: LocalDate?): String {
        val selectedLocale = Locale.getDefault() // This gets the user's preferred locale
        val selectedFormat = dateFormatter.withLocale(selectedLocale)

        return date?.format(selectedFormat) ?: ""
    }


    fun format(date: LocalDate?): String = formatDate(date)

    fun now(): LocalDateTime = LocalDateTime.now()

    /**
     * Minutes and seconds are dropped after adding two hours, so 10:47:30 becomes 12:00:00, not
     * 13:00.
     */
    fun roundedTimeInTwoHours(): LocalDateTime {
        val twoHoursAfter =
            LocalDateTime.now().plusHours(2).withMinute(0).withSecond(0)

        return twoHoursAfter
    }
}
