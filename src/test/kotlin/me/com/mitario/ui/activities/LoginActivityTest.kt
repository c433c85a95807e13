package me.com.mitario.ui.activities

import android.content.Intent
import me.com.mitario.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Test
    fun aLoginWithoutForceGoesThroughTheAppStartWithItsExtras() {
        // As the older location service sends a driver with mock locations to login.
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)
            .putExtra("me.com.mitario.extra.MOCK_LOCATION_ENABLED", true)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).create().get()

        val next = shadowOf(login).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("me.com.mitario.extra.MOCK_LOCATION_ENABLED", false))
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertTrue(login.isFinishing)
    }
}
