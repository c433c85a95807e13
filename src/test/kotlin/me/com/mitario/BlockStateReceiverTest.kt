package me.com.mitario

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The application's receiver tells the driver when the backend blocks or unblocks them. */
@RunWith(RobolectricTestRunner::class)
class BlockStateReceiverTest {

    private val app = RuntimeEnvironment.getApplication() as DriverApplication

    private fun titleAfter(blocked: Boolean): String? {
        // As PositionManager sends it when a position publish is answered blocked or unblocked.
        app.sendBroadcast(Intent("ACTION_BLOCK_STATE").putExtra("BLOCK", blocked))
        shadowOf(Looper.getMainLooper()).idle()
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1)
        return notification?.extras?.getCharSequence(NotificationCompat.EXTRA_TITLE)?.toString()
    }

    @Test
    fun aBlockAndAnUnblockEachPostTheirNotification() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The translations the app keeps from its backend.
        app.sharedPref.putValue(
            "DYNAMIC_TRANSLATIONS", """{"driver_block_title":"You are blocked","attention_please":"Attention please"}"""
        )

        assertEquals("You are blocked", titleAfter(true))
        assertEquals("Attention please", titleAfter(false))
    }
}
