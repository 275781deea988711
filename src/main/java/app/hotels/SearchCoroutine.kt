/*
 * Both coroutines run from HotelSearchViewModel.search and write its destinations, noResults and
 * loading fields directly.
 */
package app.hotels

import app.store.SharedPrefsStore
import com.zennoto.rentalcars.network.NetworkResult

/** Searches hotel destinations for [query]; a failure or no match shows the empty state. */
suspend fun SearchCoroutine(viewModel: HotelSearchViewModel, query: String) = viewModel.run {
    val store = preferences as SharedPrefsStore
    // The country falls back to us when the region or its country code is null.
    repository.getHotelDestinations(store.getLanguage(), query, store.getRegion()?.countryCode ?: "us").collect { result ->
        when (result) {
            NetworkResult.Loading -> loading.set(true)
            is NetworkResult.Failure -> {
                loading.set(false)
                // A failure leaves the earlier list in destinations and only raises the empty
                // state.
                noResults.set(true)
            }
            is NetworkResult.Success -> {
                // A null body counts as no places, so the list is emptied and noResults is set.
                val places = result.value.body().orEmpty()
                destinations.value = places
                noResults.set(places.isEmpty())
                loading.set(false)
            }
        }
    }
}

/** Shows the recent picks again (the search box was cleared). */
suspend fun RefreshCoroutine(viewModel: HotelSearchViewModel) = viewModel.run {
    destinations.value = (preferences as SharedPrefsStore).hotelHistory ?: emptyList()
    noResults.set(false)
    loading.set(false)
}
