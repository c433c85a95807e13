// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging), not served here: a message
// built from a Bundle of string extras, as the real one is.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val bundle: Bundle) {
    val data: Map<String, String>
        get() = bundle.keySet().mapNotNull { key -> bundle.getString(key)?.let { key to it } }.toMap()

    class Builder(private val to: String) {
        private val bundle = Bundle()

        fun addData(key: String, value: String): Builder = apply { bundle.putString(key, value) }

        fun build(): RemoteMessage = RemoteMessage(Bundle(bundle).apply { putString("google.to", to) })
    }
}
