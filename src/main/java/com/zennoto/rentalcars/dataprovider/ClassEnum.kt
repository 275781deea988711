package com.zennoto.rentalcars.dataprovider

import com.zennoto.rentalcars.R

/**
 * Cabin classes, in the order the passenger screen lists them.
 */
enum class ClassEnum(val titleRes: Int) {
    ECONOMY(R.string.class_economy),
    PREMIUM(R.string.class_premium),
    BUSINESS(R.string.class_business),
    FIRST(R.string.class_first),
}
