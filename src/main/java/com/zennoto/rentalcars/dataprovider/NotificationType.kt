/*
 * Three notification kinds; declaration order fixes each ordinal.
 */
package com.zennoto.rentalcars.dataprovider

enum class NotificationType {
    NORMAL,
    AD,
    AUTORENTALS_AD,
}
