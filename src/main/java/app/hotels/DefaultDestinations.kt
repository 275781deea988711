package app.hotels

import com.zennoto.rentalcars.dataprovider.DestinationModel
import com.zennoto.rentalcars.dataprovider.DisplayTypeModel

/**
<<<<<<< HEAD
 * The hotel destination offered to a US user who has not searched yet.
 */
object DefaultDestinations {
    val destination = DestinationModel(displayname = "New York, NY, United States", displayType = DisplayTypeModel("city"), entityKey = "city:15830")
=======
 * The hotel destination a new hotel search shows in a US region, before the user picks one.
 */
object DefaultDestinations {
    val destination = DestinationModel(
        displayname = "New York, NY",
        displayType = DisplayTypeModel(type = "city"),
        entityKey = "city:15830"
    )
>>>>>>> network
}
