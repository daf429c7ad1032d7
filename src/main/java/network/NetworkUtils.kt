/*
 * Looks up the ConnectivityManager and reports whether the active network is connected; the three
 * entry points differ only in where the context comes from.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import device.info.DeviceInfo

/** Tells whether the device has a usable network connection. */
object NetworkUtils {

    @Suppress("DEPRECATION")
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        // No context, or no connectivity service, gives false.
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isAvailable(context: Context?): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun isConnected(): Boolean = isNetworkAvailable(DeviceInfo.context)
}
