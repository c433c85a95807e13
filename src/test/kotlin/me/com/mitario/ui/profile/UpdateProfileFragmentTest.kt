package me.com.mitario.ui.profile

import android.Manifest
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import me.com.mitario.R
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.ProfileEndpoints
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.driver_session.DriverSessionResponseEntity
import me.com.mitario.testing.markDeviceOnline
import me.com.mitario.ui.MainActivity
import me.com.mitario.ui.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The drawer header's edit-profile link opens the driver's profile, which the backend's answer fills in. */
@RunWith(RobolectricTestRunner::class)
class UpdateProfileFragmentTest {

    private val backend = ProfileEndpoints.install(BackendStandIn()).start().also {
        ProfileEndpoints.drivers(it)["7"] = mutableMapOf("id" to "7", "name" to "Sam Driver", "phone" to "966500000007", "email" to "sam@driver.example")
    }

    @After
    fun stop() {
        backend.shutdown()
        DriverSessionState.driverSessionResponse = null
    }

    @Test
    fun theHeadersEditProfileLinkShowsTheDriversProfileFromTheBackend() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        markDeviceOnline()
        // A signed-in driver whose details the app stored at an earlier sign-in.
        app.getSharedPreferences("JeenySharedPreferences", Context.MODE_PRIVATE).edit()
            .putString("driver_id", "7").putString("driver_name", "Old name").commit()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to backend.url("/")))
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        DriverSessionState.driverSessionResponse = DriverSessionResponseEntity(driverId = "7")

        main.findViewById<View>(R.id.edit_profile).performClick()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        val screen = host.childFragmentManager.let { shadowOf(Looper.getMainLooper()).idle(); it.primaryNavigationFragment } as UpdateProfileFragment
        for (attempt in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (screen.binding!!.nameText.text.toString() == "Sam Driver") break
            Thread.sleep(25)
        }

        assertEquals("Sam Driver", screen.binding!!.nameText.text.toString())
    }
}
