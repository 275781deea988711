/*
 * Pairs pick-up and drop-off timestamps and splits each into date, time and date-string parts,
 * recomputed from the timestamps on every read.
 */
package com.zennoto.rentalcars.dataprovider

import java.io.Serializable
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * Nothing checks that dropOff comes after pickUp.
 */
data class SelectedDateTimeModel(
    val pickUp: LocalDateTime,
    val dropOff: LocalDateTime
): Serializable{
    // Derived values are computed on each access, not stored
    val pickUpDate: LocalDate get() = this.pickUp.toLocalDate()
    /**
     * LocalDate.toString gives ISO-8601 yyyy-MM-dd text with zero-padded month and day.
     */
    val pickUpDateString: String get() = this.pickUp.toLocalDate().toString()
    val pickUpTime: LocalTime get() = this.pickUp.toLocalTime()
    val dropOffDate: LocalDate get() = this.dropOff.toLocalDate()
    val dropOffDateString: String get() = this.dropOff.toLocalDate().toString()
    val dropOffTime: LocalTime get() = this.dropOff.toLocalTime()
}
