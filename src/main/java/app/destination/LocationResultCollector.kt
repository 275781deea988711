/*
 * Maps each network result of a location search onto the view model's LiveData: loading raises
 * isLoading, failure clears it and sets isEmpty, and success publishes the response body.
 */
package app.destination

import retrofit2.Response
import app.ui.ConsumableValue
import com.zennoto.rentalcars.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

class LocationResultCollector(
    val viewModel: DestinationViewModel
) : FlowCollector<NetworkResult<*>> {
    override suspend fun emit(value: NetworkResult<*>) {
        when (value) {
            is NetworkResult.Failure -> {
                viewModel.isLoading.value = false
                viewModel.isEmpty.value = true
            }
            NetworkResult.Loading -> {
                viewModel.isLoading.value = true
            }
            is NetworkResult.Success -> {
                ((value.value as Response<*>).body() as List<*>?).also { locs ->
                    if (locs != null) {
                        // A null body leaves destinations unchanged, and isEmpty still becomes
                        // true; an empty list is published and also sets isEmpty.
                        viewModel.destinations.value = ConsumableValue(locs)
                    }
                    viewModel.isEmpty.value = locs.isNullOrEmpty()
                }
                viewModel.isLoading.value = false
            }
        }
    }
}
