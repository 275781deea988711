package app.hotels

import com.zennoto.rentalcars.dataprovider.DestinationModel
import com.zennoto.rentalcars.dataprovider.DisplayTypeModel

/**
 * The hotel destination a new hotel search shows in a US region, before the user picks one.
 */
object DefaultDestinations {
    val destination = DestinationModel(
        displayname = "New York, NY",
        displayType = DisplayTypeModel(type = "city"),
        entityKey = "city:15830"
    )
}
