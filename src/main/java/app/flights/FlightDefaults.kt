/*
 * A fixed origin and destination, created on first access of the object. In each, id, ap and
 * apicode hold the same code.
 */
package app.flights

import com.zennoto.rentalcars.dataprovider.FlightLocModel

/**
 * The flight route offered to a US user who has not searched yet.
 */
object FlightDefaults {
    val origin = FlightLocModel(id = "NYC", name = "New York", locationname = "New York, NY, United States", ap = "NYC", apicode = "NYC")
    val destination = FlightLocModel(id = "LAX", name = "Los Angeles", locationname = "Los Angeles, CA, United States", ap = "LAX", apicode = "LAX")
}
