package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.mc.fastkit.ext.app

/**
 * Kind of the active network: 0 none, 1 Wi-Fi, 2 cellular, 3 ethernet, 4 bluetooth, 5 other,
 * 6 VPN (a VPN counts first, whatever it runs over).
 */
object NetworkUtils {

    fun getNetworkType(): Int {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return 0
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork ?: return 0) ?: return 0
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> 6
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 1
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 2
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> 3
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> 4
            else -> 5
        }
    }
}
