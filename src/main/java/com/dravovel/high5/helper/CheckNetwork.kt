/*
 * Reports whether the device has a network connection, using the capabilities API on Android 6.0
 * (API 23) and later and the older network-info API below that.
 */
package com.dravovel.high5.helper

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build

object CheckNetwork {
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network: Network? = connectivityManager.activeNetwork
            if (network != null) {
                val networkCapabilities : NetworkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
                // On API 23 and later, only cellular or Wi-Fi transports count. An active network
                // on any other transport, such as Ethernet, reaches the final return false.
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                ) {
                    return true
                }
            } else {
                return false
            }
        } else {
            // Below API 23, a network that is still connecting counts as available, and a null
            // network info gives false.
            return connectivityManager.activeNetworkInfo?.isConnectedOrConnecting ?: return false
        }
        return false
    }
}
