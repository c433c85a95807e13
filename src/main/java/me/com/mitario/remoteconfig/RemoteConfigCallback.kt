/*
 * Receives parsed service state after a fetch, plus optional error messages.
 */
package me.com.mitario.remoteconfig

interface RemoteConfigCallback {

    fun onServiceStateReceived(serviceState: ServiceStateRC?)
    fun onFetchError(message: String) {}
}
