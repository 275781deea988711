package app.destination

import com.zennoto.rentalcars.dataprovider.LocationListModel
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine a picked location starts: the place is kept as a recent location. completion is
 * the continuation slot of the compiled lambda and is not used.
 */
@Suppress("FunctionName")
fun InsertLocationContinuation(
    viewModel: DestinationViewModel,
    location: LocationListModel,
    completion: Any?
): suspend CoroutineScope.() -> Unit = {
    viewModel.insertLocation(location)
}
