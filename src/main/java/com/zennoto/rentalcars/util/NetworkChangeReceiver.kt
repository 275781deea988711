/*
 * On each broadcast, checks whether the active network has internet capability and passes the
 * answer to networkChangeListener.
 */
package com.zennoto.rentalcars.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import callbacks.CompletionCallback

/**
 * Registered for CONNECTIVITY_ACTION while a screen is visible; tells its listener whether the
 * device is online.
 */
class NetworkChangeReceiver : BroadcastReceiver() {
    var networkChangeListener: CompletionCallback? = null

    override fun onReceive(context: Context, intent: Intent?) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the capabilities are null and the result is false.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        // Nothing is reported while no listener is set.
        networkChangeListener?.onComplete(
            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        )
    }
}
