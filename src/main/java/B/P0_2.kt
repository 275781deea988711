package B

import android.net.Network

/**
 * The image loader's network observer (internal to the library): the network callback tells it of
 * each network that comes (true) or goes (false), and it hands the state on to its listener.
 */
class P0_2(private val listener: (Boolean) -> Unit) {
    companion object {
        @JvmStatic
        fun b(observer: P0_2, network: Network, isOnline: Boolean) {
            observer.listener(isOnline)
        }
    }
}
