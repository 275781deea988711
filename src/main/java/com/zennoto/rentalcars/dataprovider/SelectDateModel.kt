package com.zennoto.rentalcars.dataprovider

/**
 * The hotel stay dates: the same start/end pair as a flight's dates.
 */
typealias SelectDateModel = SelectedFlightDateModel
