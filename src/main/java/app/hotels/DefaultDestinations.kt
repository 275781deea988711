/*
 * A single fixed DestinationModel, created when the object is first used and handed as the same
 * instance to every caller.
 */
package app.hotels

import com.zennoto.rentalcars.dataprovider.DestinationModel
import com.zennoto.rentalcars.dataprovider.DisplayTypeModel

/**
 * The hotel destination offered to a US user who has not searched yet.
 */
object DefaultDestinations {
    val destination = DestinationModel(displayname = "New York, NY, United States", displayType = DisplayTypeModel("city"), entityKey = "city:15830")
}
