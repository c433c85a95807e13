package me.com.mitario.services.google

import android.content.Context
import me.com.mitario.EasyApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = EasyApp::class)
class MyInstanceIDListenerServiceTest {

    @Test
    fun aNewPushTokenIsKeptOnTheDevice() {
        val service = Robolectric.buildService(MyInstanceIDListenerService::class.java).create().get()
        service.onNewToken("fcm-token-1")

        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("device_state", Context.MODE_PRIVATE)
        assertEquals("fcm-token-1", prefs.getString("push_token", null))
    }
}
