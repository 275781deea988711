/*
 * Applies each network result of a destination search to the view model's result list and its
 * loading and empty flags.
 */
package app.flight.destination

import retrofit2.Response
import com.zennoto.rentalcars.dataprovider.FlightLocModel
import com.zennoto.rentalcars.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

class FlightSearchResultCollector(
    val viewModel: FlightLocViewModel
) : FlowCollector<NetworkResult<Response<List<FlightLocModel>>>> {

    override suspend fun emit(value: NetworkResult<Response<List<FlightLocModel>>>) = viewModel.run {
        when(value){
            is NetworkResult.Failure -> {
                isLoading.set(false)
                // A failure keeps the previous results and shows the empty state.
                showEmpty.set(true)
            }
            NetworkResult.Loading -> isLoading.set(true)
            is NetworkResult.Success -> {
                val data = value.value.body()
                // A null body leaves the list as it was but still shows the empty state; an empty
                // body clears the list and shows the empty state too.
                data?.let { resultsLiveData.value = it }
                showEmpty.set(data.isNullOrEmpty())
                isLoading.set(false)
            }
        }
    }
}
