package me.com.mitario.data.datasource.local

import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.utils.LogUtils

object FcmTokenSaver : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // The token itself is not written to the log
        LogUtils.logTrace("FCM TOKEN APP Room: " + if (value.isNullOrEmpty()) "empty" else "received")
        // Null and empty tokens are stored as well, replacing fcmToken.
        DriverSessionState.fcmToken = value
    }
}
