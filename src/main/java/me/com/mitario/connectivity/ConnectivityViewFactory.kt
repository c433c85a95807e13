package me.com.mitario.connectivity

import android.view.View

/**
 * ConnectivityViewFactory is a utility class that builds each view that needs to present
 * Connectivity Status
 */
object ConnectivityViewFactory {

    /**
     * Every call inflates a fresh view, so views are never reused between messages.
     */
    fun createView(connectivityInfo: ConnectivityInfo): View {
        val connectivityView = ConnectivityView(connectivityInfo)
        return connectivityView.createView()
    }
}
