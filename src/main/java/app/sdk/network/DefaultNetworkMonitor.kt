/*
 * Reports connectivity changes of the system default network to a set of listeners. The monitor is
 * itself the callback: adding the first listener registers it with ConnectivityManager and
 * removing the last one unregisters it. In between, the system calls onAvailable and onLost, which
 * send true or false to every listener held at that moment.
 */
package app.sdk.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.hyprmx.android.sdk.utility.HyprMXLog

/**
 * Network callback notifier that follows the system default network.
 */
internal class DefaultNetworkMonitor(
    private val context: Context
) : ConnectivityManager.NetworkCallback(), NetworkChangeNotifier {

    private val listeners = mutableSetOf<NetworkChangeListener>()

    override fun addListener(listener: NetworkChangeListener) {
        this.listeners.add(listener)

        // Registration runs when the set holds exactly one listener after the add, so later
        // listeners share the callback already registered.
        if (listeners.size == 1) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Listen to the system default network.
            connectivityManager.registerDefaultNetworkCallback(this)
        }
    }

    override fun removeListener(listener: NetworkChangeListener) {
        // remove returns false for an unknown listener, so unregistration runs only when a held
        // listener leaves the set empty; an IllegalStateException from the manager is logged and
        // swallowed.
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
