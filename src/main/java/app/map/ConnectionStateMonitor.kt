/*
 * Turns ConnectivityManager callbacks for cellular or Wi-Fi networks with internet capability into
 * a Flow of ConnectionState. Each collection of observe registers its own callback, and ending the
 * collection unregisters it and clears activeNetworks. Lost is sent only once no tracked network
 * remains. distinctUntilChanged then drops repeated states, so collectors see only changes.
 */
package app.map

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import app.booking.RideViewModel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class ConnectionStateMonitor(val context: Context, locationDataViewModel: RideViewModel) {


    /**
     * Lazy, so the system service is first fetched when a flow is collected.
     */
    private val connectivityManager: ConnectivityManager by lazy {
        context.getSystemService(ConnectivityManager::class.java)
    }

    //allow to find the available connectivity and monitor changes (like use carrier or wireless)
    private val networkRequest = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()

    /**
     * Networks reported available and not yet lost; onLost uses this list to decide whether any
     * connection remains.
     */
    private val activeNetworks = arrayListOf<Network>()

    /**
     * Example: Wi-Fi and then cellular both become available. That produces two Available states
     * in a row, and collectors receive only the first.
     */
    fun observe(): Flow<ConnectionState> {
        return callbackFlow {
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    activeNetworks.add(network)
                    Log.d("connection", "onAvailable: ")
                    // trySend does not suspend; if the channel cannot take the value, it is
                    // dropped.
                    launch {
                        trySend(ConnectionState.Available)
                    }
                }
                override fun onLosing(network: Network, maxMsToLive: Int) {
                    super.onLosing(network, maxMsToLive)
                    Log.d("connection", "onLost: ")
                    launch {
                         trySend(ConnectionState.Losing)
                    }
                }
                override fun onLost(network: Network) {
                    super.onLost(network)
                    Log.d("connection", "onLost: ")

                    activeNetworks.remove(network)
                    // With Wi-Fi and cellular both tracked, losing Wi-Fi leaves cellular in the
                    // list, so Lost is not sent until cellular goes too.
                    if (activeNetworks.isEmpty()) {
                        launch {
                            trySend(ConnectionState.Lost)
                        }
                    }
                }
                override fun onUnavailable() {
                    super.onUnavailable()
                    Log.d("connection", "onUnavailable: ")

                    launch {
                        trySend(ConnectionState.Unavailable)
                    }
                }
            }
            connectivityManager.registerNetworkCallback(networkRequest, callback)
            // callbackFlow requires awaitClose to keep the producer open until the collector
            // stops; the block then releases the callback.
            awaitClose {
                connectivityManager.unregisterNetworkCallback(callback)
                activeNetworks.clear()
            }
        }.distinctUntilChanged()
    }
}
