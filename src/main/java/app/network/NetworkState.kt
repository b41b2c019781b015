package app.network

import app.download.isNetworkAvailable

/** NetworkState is the name some lists use for the network check in app.download. */
object NetworkState {
    fun isConnected(): Boolean = isNetworkAvailable()
}
