// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging), not served here. The
// registration token is made on this device once per process, as no server can issue one; topic subscriptions are
// kept in memory.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    private val registrationToken: String by lazy { UUID.randomUUID().toString().replace("-", "") }
    val topics: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())

    val token: Task<String>
        get() = Tasks.forResult(registrationToken)

    fun subscribeToTopic(topic: String): Task<Void> {
        topics.add(topic)
        return Tasks.forResult(null)
    }

    companion object {
        private val sharedInstance by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = sharedInstance
    }
}
