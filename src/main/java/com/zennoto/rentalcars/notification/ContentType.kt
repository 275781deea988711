/*
 * Categories that notification contents are grouped by: general, location-specific or
 * date-specific.
 */
package com.zennoto.rentalcars.notification

enum class ContentType {
    GENERAL,
    LOCATION_SPECIFIC,
    DATE_SPECIFIC
}
