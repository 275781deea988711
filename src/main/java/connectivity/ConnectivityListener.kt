/*
 * Reruns the destination location search when the device comes back online.
 */
package connectivity

import callbacks.CompletionCallback
import com.zennoto.rentalcars.ui.destination.DestinationActivity4

/**
 * Told by the results screen's NetworkChangeReceiver whether the device is online: once it is, the
 * location search runs again for the text typed so far.
 */
class ConnectivityListener(val activity: DestinationActivity4) : CompletionCallback {
    override fun onComplete(isSuccessful: Boolean) {
        val search = activity.viewModel.searchTextView.value
        // Nothing happens offline or when no text has been typed, so an empty query is never sent.
        if (isSuccessful && !search.isNullOrEmpty()) {
            activity.viewModel.searchLocations(search)
        }
    }
}
