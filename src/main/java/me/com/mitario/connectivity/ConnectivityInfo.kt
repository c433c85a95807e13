/*
 * Pairs a connectivity type with a context and resolves the matching banner text from string
 * resources.
 */
package me.com.mitario.connectivity

import android.content.Context
import me.com.mitario.R
import me.com.mitario.managers.EasyConnectivityManager.ConnectivityType

class ConnectivityInfo(
        val type: ConnectivityType,
        val context: Context
) {

    /**
     * Looked up again on every read. The when covers all four types, so every type gets a message.
     */
    val message: String?
        get() = when (type) {
            ConnectivityType.INTERNET_ON -> context.getString(R.string.internet_found)
            ConnectivityType.INTERNET_OFF -> context.getString(R.string.internet_failure)
            ConnectivityType.GPS_ON -> context.getString(R.string.gps_found)
            ConnectivityType.GPS_OFF -> context.getString(R.string.gps_failure)
        }
}
