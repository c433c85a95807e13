package me.com.mitario.remoteconfig

import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoteConfigProviderTest {
    private val received = mutableListOf<ServiceStateRC?>()
    private val callback = object : RemoteConfigCallback {
        override fun onServiceStateReceived(serviceState: ServiceStateRC?) {
            received += serviceState
        }
    }

    @After
    fun clear() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("disable_area_config" to "", "enable_embrace" to "false"))
    }

    @Test
    fun aFetchHandsTheDisabledAreasToTheCallback() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("disable_area_config" to """{"resume_at":null,"countries":["SA"],"cities":["RUH"]}""", "enable_embrace" to "true")
        )

        RemoteConfigProvider.fetchConfig(true, callback)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("SA"), received.single()!!.countries)
        assertEquals(listOf("RUH"), received.single()!!.cities)
        assertTrue(RemoteConfigProvider.getBoolean("enable_embrace"))
        assertEquals("RUH", RemoteConfigProvider.getServiceState()!!.cities.single())
    }

    @Test
    fun anEmptyOrBrokenStateReadsAsNone() {
        RemoteConfigProvider.fetchConfig(false, callback)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(received.single())
        assertFalse(RemoteConfigProvider.getBoolean("enable_embrace"))

        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("disable_area_config" to "{broken"))
        assertNull(RemoteConfigProvider.getServiceState())
    }
}
