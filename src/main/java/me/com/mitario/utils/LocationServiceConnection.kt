/*
 * A ServiceConnection that only logs the service's class name on connect and disconnect, under the
 * tag "EmptyServiceConnection"; it keeps no reference to the binder.
 */
package me.com.mitario.utils

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log

class LocationServiceConnection : ServiceConnection {
    override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
        Log.d("EmptyServiceConnection", "onServiceConnected:" + className?.className)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        Log.d("EmptyServiceConnection", "onServiceDisconnected:" + name?.className + "\"")
    }
}
