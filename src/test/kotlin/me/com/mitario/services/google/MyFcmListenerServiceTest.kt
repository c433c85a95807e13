package me.com.mitario.services.google

import android.os.Bundle
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import me.com.mitario.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The older push service hands each push to the app's push handler. */
@RunWith(RobolectricTestRunner::class)
class MyFcmListenerServiceTest {

    @Test
    fun anOtpLoginPushOpensTheSplashScreenForAutoLogin() {
        val service = Robolectric.setupService(MyFcmListenerService::class.java)

        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("key", "jc_login_otp") }))
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next?.component?.className)
        assertEquals("jc_login_otp", next?.getStringExtra("key"))
    }
}
