package com.norvevik.service

import android.os.Bundle
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.driver_session.AreaEntity
import me.com.mitario.ui.SplashActivity
import me.com.mitario.ui.UnderMaintenanceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Pushes reach the service injected through the component and are routed by FcmPushHandler. */
@RunWith(RobolectricTestRunner::class)
class FcmPushTest {

    private val app = RuntimeEnvironment.getApplication()

    private val service = Robolectric.setupService(MyFcmListenerService::class.java)

    private fun receive(vararg data: Pair<String, String>) {
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } }))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun clear() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("disable_area_config" to ""))
        DriverSessionState.area = null
    }

    @Test
    fun anOtpLoginPushOpensTheSplashScreenForAutoLogin() {
        receive("key" to "jc_login_otp")

        val next = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next?.component?.className)
        assertEquals("jc_login_otp", next?.getStringExtra("key"))
    }

    @Test
    fun aConfigStatePushRefetchesRemoteConfigAndStopsServiceInADisabledCity() {
        DriverSessionState.area = AreaEntity(id = 1, code = "JED")
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("disable_area_config" to """{"resume_at":null,"countries":[],"cities":["JED"]}""")
        )

        receive("CONFIG_STATE" to "1")

        assertEquals(UnderMaintenanceActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }
}
