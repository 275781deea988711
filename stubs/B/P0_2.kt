// Stands in for the image loader's network observer, a class internal to the library (not reachable
// from outside it), used only by ConnectivityCallback kind 2, which the app never creates.
package B

import android.net.Network

/**
 * Told by the network callback of each network that comes (true) or goes (false); hands the
 * state on to its listener.
 */
class P0_2(private val listener: (Boolean) -> Unit) {
    companion object {
        @JvmStatic
        fun b(observer: P0_2, network: Network, isOnline: Boolean) {
            observer.listener(isOnline)
        }
    }
}
