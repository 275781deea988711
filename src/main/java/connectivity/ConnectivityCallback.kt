/*
 * One ConnectivityManager network callback whose `kind` picks the reaction. Kind 0 logs and
 * republishes a WorkManager NetworkStateTracker's initial state on capability changes and on loss.
 * Kind 1 records when CarDetailActivity4 lost the network and reloads its search after
 * reconnecting or while no result is loaded. Kind 2 passes availability and loss to P0_2.b.
 */
package connectivity

import B.P0_2

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.SystemClock

import androidx.work.Logger
import androidx.work.impl.constraints.trackers.NetworkStateTracker

import com.zennoto.rentalcars.ui.cardetail.CarDetailActivity4

class ConnectivityCallback(val target: Any, val kind: Int) :
    ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        when (kind) {
            1 -> {
                super.onAvailable(network)
                // onLost stores the loss time in activity.timestamp; elapsedRealtime keeps
                // counting regardless of wall-clock changes. Example: lost at 5,000 ms, back at
                // 5,400 gives 400, so search reloads only if no result exists; back at 7,000 gives
                // 2,000 and always reloads.
                val now = SystemClock.elapsedRealtime()
                val activity = target as CarDetailActivity4
                // Reload when the connection was lost for more than a second, or nothing is loaded yet.
                if (now - activity.timestamp > 1000L) {
                    activity.viewModel.requestSearch()
                } else
                    if (activity.viewModel.getResult().value == null) {
                        activity.viewModel.requestSearch()
                    }
            }

            2 -> {
                P0_2.b(target as P0_2, network, true)
            }

            else -> {
                super.onAvailable(network)
            }
        }
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        when (kind) {
            0 -> {
                Logger.get().debug(Logger.tagWithPrefix("NetworkStateTracker"),
                    "Network capabilities changed: " + networkCapabilities)
                val tracker = target as NetworkStateTracker
                // The tracker's initialState is read again and published as its current state.
                tracker.setState(tracker.initialState)
            }

            1 -> {
                super.onCapabilitiesChanged(network, networkCapabilities)
                // A capability change reloads only while no search result has been loaded.
                if ((target as CarDetailActivity4).viewModel.getResult().value == null) {
                    (target as CarDetailActivity4).viewModel.requestSearch()
                }
            }

            else -> {
                super.onCapabilitiesChanged(network, networkCapabilities)
            }
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            0 -> {
                Logger.get()
                    .debug(Logger.tagWithPrefix("NetworkStateTracker"), "Network connection lost")
                val tracker = target as NetworkStateTracker
                tracker.setState(tracker.initialState)
            }

            1 -> {
                super.onLost(network)
                val now = SystemClock.elapsedRealtime()
                val activity = target as CarDetailActivity4
                // This time is what onAvailable compares against.
                activity.timestamp = now
            }

            else -> {
                P0_2.b(target as P0_2, network, false)
            }
        }
    }
}
