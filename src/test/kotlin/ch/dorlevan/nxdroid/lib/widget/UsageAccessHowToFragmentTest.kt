package ch.dorlevan.nxdroid.lib.widget

import android.provider.Settings
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import ch.dorlevan.nxdroid.lib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import me.com.mitario.testing.press

@RunWith(RobolectricTestRunner::class)
class UsageAccessHowToFragmentTest {

    @Test
    fun guideNamesTheAppAndTheButtonOpensUsageAccessSettings() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = UsageAccessHowToFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val appName = activity.getString(activity.resources.getIdentifier("app_name", "string", activity.packageName))

        assertTrue(fragment.requireView().findViewById<TextView>(R.id.usage_access_guide_text).text.contains(appName))

        press(fragment.requireView().findViewById<Button>(R.id.usage_access_settings_button))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, started.intent.action)
        assertEquals(UsageAccessHowToFragment.USAGE_SETTINGS_REQUEST_CODE.toInt(), started.requestCode)
    }
}
