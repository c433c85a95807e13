package me.com.mitario.ui.settings

import android.os.Looper
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import me.com.mitario.testing.laidOutRow
import me.com.mitario.testing.press
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.driver_session.AreaEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import me.com.mitario.testing.HiltHostActivity

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    /** An activity whose component hands the Hilt fragment its injector, as the app's Hilt activities do. */

    /** Records the destinations the graph moves to, without fragment transactions. */
    @Navigator.Name("fragment")
    class RecordingNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    @After
    fun clearSession() {
        DriverSessionState.area = null
    }

    private fun open(): Pair<SettingsFragment, NavHostController> {
        val activity = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        val navController = NavHostController(activity).apply {
            navigatorProvider.addNavigator(RecordingNavigator())
            setGraph(R.navigation.main_maps_ride_navigation)
            navigate(R.id.settingsFragment)
        }
        val fragment = SettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        Navigation.setViewNavController(fragment.requireView(), navController)
        shadowOf(Looper.getMainLooper()).idle()
        return fragment to navController
    }

    /** The settings list's row of the preference [key], once the list is laid out. */
    private fun SettingsFragment.row(key: String): View {
        val position = (listView.adapter as PreferenceGroup.PreferencePositionCallback).getPreferenceAdapterPosition(key)
        return laidOutRow(listView, position)
    }

    @Test
    fun termsOpenTheAreasPageAndASwitchIsSavedToTheStore() {
        DriverSessionState.area = AreaEntity(termsUrl = "https://example.test/terms")
        val (fragment, navController) = open()

        press(fragment.row("pref_terms"))
        assertEquals(R.id.webViewFragment, navController.currentDestination!!.id)
        assertEquals("https://example.test/terms", navController.currentBackStackEntry!!.arguments!!.getString("weburl"))

        press(fragment.row("vibrate_enabled"))
        assertEquals(false, fragment.prefs.getValue("vibrate_enabled", true))
    }

    @Test
    fun deleteOpensTheDeleteAccountScreen() {
        val (fragment, navController) = open()

        press(fragment.row("pref_delete"))
        assertEquals(R.id.deleteAccountFragment, navController.currentDestination!!.id)
    }

    @Test
    fun anAreaWithoutUrlsHidesTheAboutEntries() {
        val (fragment, _) = open()

        assertFalse(fragment.findPreference<Preference>("pref_terms")!!.isVisible)
        assertFalse(fragment.findPreference<Preference>("pref_privacy")!!.isVisible)
    }
}
