package me.com.mitario.services

import android.content.Context
import android.content.Intent
import android.view.WindowManager
import me.com.mitario.AppConfig
import me.com.mitario.EasyApp
import me.com.mitario.models.Ride
import me.com.mitario.models.RideStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow

@RunWith(RobolectricTestRunner::class)
@Config(application = EasyApp::class)
class BubbleServiceTest {

    @After
    fun clearRide() = AppConfig.getInstance().setCurrentRide(null)

    private fun start() = Robolectric.buildService(BubbleService::class.java,
        Intent(RuntimeEnvironment.getApplication(), BubbleService::class.java)).create().get()

    @Test
    fun showsTheBubbleDuringARideAndStopsWithoutOne() {
        ShadowSettings.setCanDrawOverlays(true)
        AppConfig.getInstance().setCurrentRide(Ride().apply { name = "R-1"; status = RideStatus.IN_RIDE })

        val service = start()
        val wm = service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        assertEquals(1, Shadow.extract<ShadowWindowManagerImpl>(wm).views.size)
        assertFalse(shadowOf(service).isStoppedBySelf)

        AppConfig.getInstance().setCurrentRide(Ride().apply { status = RideStatus.CANCELED })
        assertTrue(shadowOf(start()).isStoppedBySelf)
    }
}
