package me.com.mitario.ui.profile

import android.Manifest
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import me.com.mitario.R
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.ProfileEndpoints
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.driver_session.DriverSessionResponseEntity
import me.com.mitario.testing.markDeviceOnline
import me.com.mitario.testing.until
import me.com.mitario.ui.MainActivity
import me.com.mitario.ui.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import selection.OptionsDialog

/** The drawer header's edit-profile link opens the driver's profile, which the backend's answer fills in. */
@RunWith(RobolectricTestRunner::class)
class UpdateProfileFragmentTest {

    private val backend = ProfileEndpoints.install(BackendStandIn()).start().also {
        ProfileEndpoints.drivers(it)["7"] = mutableMapOf("id" to "7", "name" to "Sam Driver", "phone" to "966500000007", "email" to "sam@driver.example")
        ProfileEndpoints.configs(it)["1"] = mapOf("driver_profile_upgrade" to mapOf("gender" to listOf("Female", "Male"), "education" to listOf("School")))
    }

    @After
    fun stop() {
        backend.shutdown()
        DriverSessionState.driverSessionResponse = null
    }

    /** The launcher with a driver signed in earlier, the profile config's address (a setting) on the stand-in; the header's link. */
    private fun openUpdateProfile(): UpdateProfileFragment {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        markDeviceOnline()
        // A signed-in driver whose details the app stored at an earlier sign-in.
        app.getSharedPreferences("JeenySharedPreferences", Context.MODE_PRIVATE).edit()
            .putString("driver_id", "7").putString("driver_name", "Old name").commit()
        // The config's address is taken only with a dotted host or an IP (Utils.isValidUrl): the stand-in's by its IP.
        val configs = backend.url("/").replace("localhost", "127.0.0.1") + "static-content/settings/{v}/configs.json"
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to backend.url("/"), "configs_file_url" to configs))
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        DriverSessionState.driverSessionResponse = DriverSessionResponseEntity(driverId = "7")
        until { app.getSharedPreferences("JeenySharedPreferences", Context.MODE_PRIVATE).contains("PROFILE_CONFIG") }

        main.findViewById<View>(R.id.edit_profile).performClick()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        val screen = host.childFragmentManager.let { shadowOf(Looper.getMainLooper()).idle(); it.primaryNavigationFragment } as UpdateProfileFragment
        for (attempt in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (screen.binding!!.nameText.text.toString() == "Sam Driver") break
            Thread.sleep(25)
        }
        return screen
    }

    @Test
    fun theHeadersEditProfileLinkShowsTheDriversProfileFromTheBackend() {
        val screen = openUpdateProfile()

        assertEquals("Sam Driver", screen.binding!!.nameText.text.toString())
    }

    /** The gender row lists the profile config's options; the one picked is sent and shown. */
    @Test
    fun aGenderPickedFromTheConfigsOptionsIsSaved() {
        val screen = openUpdateProfile()
        val rows = screen.binding!!.recyclerView.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        rows.getChildAt(1).performClick()
        val dialog = ShadowDialog.getLatestDialog() as OptionsDialog
        val options = dialog.findViewById<RecyclerView>(R.id.recyclerView).apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        val buttons = (0 until options.childCount).map { options.getChildAt(it).findViewById<RadioButton>(R.id.radioButton) }
        assertEquals(listOf("Female", "Male"), buttons.map { it.text.toString() })

        buttons[0].performClick()
        dialog.findViewById<View>(R.id.tvOk).performClick()
        until { ProfileEndpoints.drivers(backend)["7"]!!["gender"] == "Female" }

        assertFalse(dialog.isShowing)
        rows.measure(1080, 1920); rows.layout(0, 0, 1080, 1920)
        assertEquals("Female", rows.getChildAt(1).findViewById<TextView>(R.id.tv_description).text.toString())
    }
}
