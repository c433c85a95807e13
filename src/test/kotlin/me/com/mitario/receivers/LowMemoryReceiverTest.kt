package me.com.mitario.receivers

import android.content.Intent
import de.greenrobot.event.EventBus
import me.com.mitario.EasyApp
import me.com.mitario.events.device.LowStorageEvent
import me.com.mitario.utils.DeviceIdProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = EasyApp::class)
class LowMemoryReceiverTest {

    class Listener {
        var events = 0
        fun onEvent(event: LowStorageEvent) { events++ }
    }

    @Test
    fun storageBroadcastsSetTheFlagAndPostAnEvent() {
        val app = RuntimeEnvironment.getApplication()
        val listener = Listener()
        EventBus.getDefault().register(listener)
        try {
            app.sendBroadcast(Intent(Intent.ACTION_DEVICE_STORAGE_LOW))
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(DeviceIdProvider(app).isLowStorage())

            app.sendBroadcast(Intent(Intent.ACTION_DEVICE_STORAGE_OK))
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(DeviceIdProvider(app).isLowStorage())
            assertEquals(2, listener.events)
        } finally {
            EventBus.getDefault().unregister(listener)
        }
    }
}
