/*
 * Builds one banner view for a ConnectivityInfo. The constructor inflates a green layout for ON
 * types or a gray one for OFF types. createView fills the title with the info's message and
 * returns that same inflated view.
 */
package me.com.mitario.connectivity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import me.com.mitario.R
import me.com.mitario.managers.EasyConnectivityManager.ConnectivityType

class ConnectivityView(private val connectivityInfo: ConnectivityInfo) : BaseConnectivityView() {
    private val view: View

    init {
        val inflater = connectivityInfo.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val layoutId = when (connectivityInfo.type) {
            ConnectivityType.INTERNET_ON, ConnectivityType.GPS_ON -> R.layout.connectivity_green
            ConnectivityType.INTERNET_OFF, ConnectivityType.GPS_OFF -> R.layout.connectivity_gray
        }
        // Inflated with no parent, so the container that later adds it decides its layout params.
        this.view = inflater.inflate(layoutId, null)

    }

    public override fun createView(): View {
        val tv = view.findViewById<View>(R.id.tv_title) as TextView
        tv.text = connectivityInfo.message
        return view
    }
}
