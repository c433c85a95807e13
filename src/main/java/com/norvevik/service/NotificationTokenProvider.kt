/*
 * Fetches the current push token on demand, and once the Firebase task completes it subscribes to
 * the PUSH_RC topic, caches the token through DBManager and registers it with CleverTap, the same
 * steps the messaging service takes on a token change.
 */
package com.norvevik.service

import android.content.Context
import com.clevertap.android.sdk.CleverTapAPI
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.com.mitario.data.datasource.local.DBManager
import me.com.mitario.utils.LogUtils

object NotificationTokenProvider {

    fun fetchToken(
        dbManager: DBManager,
        context: Context
    ) {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener {
                onTokenComplete(context, this@NotificationTokenProvider, dbManager, it)
            }
    }

    private fun onTokenComplete(
        context: Context,
        notificationTokenProvider: NotificationTokenProvider,
        dbManager: DBManager,
        task: Task<String>
    ) {
        // The topic subscription comes before the success check, so it runs even when the token
        // request failed.
        subscribeToPushTopic(context)
        if (!task.isSuccessful) return
        // Exceptions from reading the result or registering are logged under this object's class
        // name, not rethrown; failures inside the launched caching coroutine are outside this try.
        try {
            val token = task.result
            CoroutineScope(Dispatchers.IO).launch {
                dbManager.cacheSessionValue(token)
            }
            val cleverTap = CleverTapAPI.getDefaultInstance(context, "YOUR_CLEVERTAP_ACCOUNT_ID")
            cleverTap?.pushFcmRegistrationId(token, true)
        } catch (e: Exception) {
            LogUtils.logTrace(
                notificationTokenProvider::class.simpleName,
                e.toString()
            )
        }
    }

    fun subscribeToPushTopic(context: Context) {
        FirebaseMessaging.getInstance().subscribeToTopic("PUSH_RC")
    }
}
