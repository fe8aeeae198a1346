/*
 * Decides whether the device has a usable connection. isOnline reads the active network from
 * ConnectivityManager and requires it to be connected. It then passes the network's type and
 * subtype to isNetworkTypeAllowed, which accepts Wi-Fi and a fixed set of mobile subtypes.
 */
package app.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.TYPE_MOBILE
import android.net.ConnectivityManager.TYPE_WIFI
import android.net.NetworkInfo
import android.telephony.TelephonyManager

object NetworkUtil {

    fun getActiveNetworkInfo(context: Context): NetworkInfo? {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Null when there is no default network, which isOnline treats as offline.
        return cm.activeNetworkInfo
    }

    fun isOnline(context: Context): Boolean {
        val netInfo = getActiveNetworkInfo(context)
        // Example: connected Wi-Fi gives true, while a connected mobile network on EDGE, which is
        // not listed below, gives false even though data can flow.
        return netInfo != null && netInfo.isConnected
                && isNetworkTypeAllowed(netInfo.type, netInfo.subtype)
    }

    /**
     * Returns true for Wi-Fi and for the faster mobile network subtypes,
     * false for slower mobile subtypes and any other network type.
     */
    fun isNetworkTypeAllowed(networkType: Int, subType: Int): Boolean {
        return when (networkType) {
            TYPE_MOBILE -> {
                when (subType) {
                    TelephonyManager.NETWORK_TYPE_HSPAP -> true
                    TelephonyManager.NETWORK_TYPE_HSPA -> true
                    TelephonyManager.NETWORK_TYPE_HSDPA -> true
                    TelephonyManager.NETWORK_TYPE_HSUPA -> true
                    TelephonyManager.NETWORK_TYPE_UMTS -> true
                    TelephonyManager.NETWORK_TYPE_EVDO_B -> true
                    TelephonyManager.NETWORK_TYPE_EHRPD -> true
                    TelephonyManager.NETWORK_TYPE_EVDO_A -> true
                    TelephonyManager.NETWORK_TYPE_EVDO_0 -> true
                    TelephonyManager.NETWORK_TYPE_LTE -> true
                    TelephonyManager.NETWORK_TYPE_NR -> true
                    // An unknown subtype is rejected explicitly, with the same result as the else
                    // branch.
                    TelephonyManager.NETWORK_TYPE_UNKNOWN -> false
                    else -> false
                }
            }

            TYPE_WIFI -> true
            else -> false
        }
    }

}
