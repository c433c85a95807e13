package me.com.mitario.ui.profile

import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import me.com.mitario.R
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.ProfileEndpoints
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.testing.drawerSlidesShut
import me.com.mitario.testing.openDrawer
import me.com.mitario.testing.signInFromLauncher
import me.com.mitario.testing.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import selection.OptionsDialog
import me.com.mitario.testing.press

/** The drawer header's edit-profile link opens the driver's profile, which the backend's answer fills in. */
@RunWith(RobolectricTestRunner::class)
class UpdateProfileFragmentTest {

    private val backend = ProfileEndpoints.install(AuthEndpoints.install(BackendStandIn())).start().also {
        AuthEndpoints.drivers(it) += AuthEndpoints.Driver("7", "Old name", "966500000007", "secret-7")
        ProfileEndpoints.drivers(it)["7"] = mutableMapOf("id" to "7", "name" to "Sam Driver", "phone" to "966500000007", "email" to "sam@driver.example")
        ProfileEndpoints.configs(it)["1"] = mapOf("driver_profile_upgrade" to mapOf("gender" to listOf("Female", "Male"), "education" to listOf("School")))
    }

    @After
    fun stop() {
        backend.shutdown()
        DriverSessionState.driverSessionResponse = null
    }

    /** The driver signs in from the launcher, the profile config's address (a setting) on the stand-in; the drawer header's link. */
    private fun openUpdateProfile(): UpdateProfileFragment {
        // The config's address is taken only with a dotted host or an IP (Utils.isValidUrl): the stand-in's by its IP.
        val configs = backend.url("/").replace("localhost", "127.0.0.1") + "static-content/settings/{v}/configs.json"
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("configs_file_url" to configs))
        val main = signInFromLauncher(backend, "secret-7")
        until { main.getSharedPreferences("JeenySharedPreferences", Context.MODE_PRIVATE).contains("PROFILE_CONFIG") }
        openDrawer(main)
        press(main.editProfileTv) // the link of the header on top: each sign-in lays a new header over the last
        drawerSlidesShut(main)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        val screen = host.childFragmentManager.primaryNavigationFragment as UpdateProfileFragment
        until { screen.binding!!.nameText.text.toString() == "Sam Driver" }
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
        press(rows.getChildAt(1))
        val dialog = ShadowDialog.getLatestDialog() as OptionsDialog
        val options = dialog.findViewById<RecyclerView>(R.id.recyclerView).apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        val buttons = (0 until options.childCount).map { options.getChildAt(it).findViewById<RadioButton>(R.id.radioButton) }
        assertEquals(listOf("Female", "Male"), buttons.map { it.text.toString() })

        press(buttons[0])
        press(dialog.findViewById<View>(R.id.tvOk))
        until { ProfileEndpoints.drivers(backend)["7"]!!["gender"] == "Female" }

        assertFalse(dialog.isShowing)
        rows.measure(1080, 1920); rows.layout(0, 0, 1080, 1920)
        assertEquals("Female", rows.getChildAt(1).findViewById<TextView>(R.id.tv_description).text.toString())
    }
}
