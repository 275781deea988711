package app.flights

import com.zennoto.rentalcars.dataprovider.FlightLocModel

/**
 * The route a new flight search shows in a US region, before the user picks places.
 */
object FlightDefaults {
    val origin = FlightLocModel(id = "NYC", name = "New York", locationname = "New York, NY", ap = "NYC", apicode = "NYC")
    val destination = FlightLocModel(id = "LAX", name = "Los Angeles", locationname = "Los Angeles, CA", ap = "LAX", apicode = "LAX")
}
