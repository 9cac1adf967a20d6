/*
 * Reports connectivity changes to a set of listeners by registering itself for every network
 * matched by a default NetworkRequest, not only the default network. Adding the first listener
 * registers the callback and removing the last one unregisters it. Each onAvailable or onLost
 * call, for whichever matching network it concerns, sends true or false to all current listeners.
 */
package app.sdk.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import com.hyprmx.android.sdk.utility.HyprMXLog

/**
 * Network callback notifier that registers for all matching networks.
 */
internal class NetworkMonitor(
    private val context: Context
) : ConnectivityManager.NetworkCallback(), NetworkChangeNotifier {

    private val listeners = mutableSetOf<NetworkChangeListener>()

    override fun addListener(listener: NetworkChangeListener) {
        this.listeners.add(listener)

        // The callback is registered when the set holds exactly one listener after the add, so
        // later listeners reuse it.
        if (listeners.size == 1) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Listen to all network types except vpn networks.
            val networkRequest = NetworkRequest.Builder().build()

            connectivityManager.registerNetworkCallback(networkRequest, this)
        }
    }

    override fun removeListener(listener: NetworkChangeListener) {
        // Unregistration runs only when a held listener leaves an empty set; an
        // IllegalStateException there is logged, not rethrown.
        if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            try {
                connectivityManager.unregisterNetworkCallback(this)
            } catch (e: IllegalStateException) {
                HyprMXLog.d("Exception caught de-registering the network monitor")
            }
        }
    }

    override fun onAvailable(network: Network) {
        listeners.forEach {
            it.onConnectivityChanged(true)
        }
    }

    override fun onLost(network: Network?) {
        listeners.forEach {
            it.onConnectivityChanged(false)
        }
    }
}
