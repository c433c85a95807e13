/*
 * Handles Firebase Messaging callbacks: on each new token it subscribes to the PUSH_RC topic,
 * caches the token through DBManager on the IO dispatcher and registers it with CleverTap. Each
 * incoming message goes either to a forced remote-config fetch or to FcmPushHandler. The lateinit
 * fields have to be assigned before the callback that reads them runs, or that access throws.
 */
package com.norvevik.service

import android.util.Log
import com.clevertap.android.sdk.CleverTapAPI
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.com.mitario.core.fcm.FcmPushHandler
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.remoteconfig.RemoteConfigCallback
import me.com.mitario.remoteconfig.RemoteConfigProvider
import me.com.mitario.remoteconfig.ServiceStateRC
import me.com.mitario.remoteconfig.ServiceStateValidator
import me.com.mitario.utils.PreferenceStore
import messaging.BaseMessagingService

class MyFcmListenerService constructor() : BaseMessagingService() {

    lateinit var fcmPushHandler: FcmPushHandler
    lateinit var sharedPref: PreferenceStore
    lateinit var dbManager: DBManager
    private var cleverTapApi: CleverTapAPI? = null

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        FirebaseMessaging.getInstance().subscribeToTopic("PUSH_RC")
        // The caching coroutine is launched without being awaited, so the CleverTap registration
        // below can run before the token is stored.
        CoroutineScope(Dispatchers.IO).launch {
            dbManager.cacheSessionValue(newToken)
        }
        // The instance is fetched again on every token and may be null, in which case registration
        // is skipped.
        cleverTapApi = CleverTapAPI.getDefaultInstance(
            applicationContext, "YOUR_CLEVERTAP_ACCOUNT_ID"
        )
        cleverTapApi?.pushFcmRegistrationId(newToken, true)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        // Any message whose data has a CONFIG_STATE key, whatever its value, triggers a config
        // refresh in place of normal push handling.
        if ("CONFIG_STATE" in data) {
            fetchRemoteConfig()
        } else {
            fcmPushHandler.handleFcmMessage(data, applicationContext, application)
        }
    }

    fun fetchRemoteConfig() {
        Log.d("ServiceStateValidator", "CONFIG_STATE")
        RemoteConfigProvider.fetchConfig(
            forceFetch = true,
            callback = object : RemoteConfigCallback {
                override fun onServiceStateReceived(serviceState: ServiceStateRC?) {
                    // Validation needs the current area; when none is set, the fetched service
                    // state is dropped.
                    DriverSessionState.area?.let {
                        ServiceStateValidator.validateService(
                            serviceState,
                            it, sharedPref, null
                        )
                    }
                }
            },
        )
    }
}
