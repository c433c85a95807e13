package me.com.mitario.services.google

import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.messaging.RemoteMessage
import me.com.mitario.R
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.testing.signInFromLauncher
import me.com.mitario.testing.until
import me.com.mitario.ui.MainActivity
import me.com.mitario.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The push services hand each push to the app's push handler; a tapped notification opens what its push asked for. */
@RunWith(RobolectricTestRunner::class)
class MyFcmListenerServiceTest {

    private val app = RuntimeEnvironment.getApplication()

    /** A push as the current push service receives it. */
    private fun push(vararg data: Pair<String, String>) {
        Robolectric.setupService(com.norvevik.service.MyFcmListenerService::class.java)
            .onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the posted notification whose text is [text] and returns the intent it starts. */
    private fun tap(text: String) = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        .single { shadowOf(it).contentText == text }.contentIntent
        .let { it.send(); shadowOf(app).nextStartedActivity }

    @Test
    fun anOtpLoginPushOpensTheSplashScreenForAutoLogin() {
        val service = Robolectric.setupService(MyFcmListenerService::class.java)

        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("key", "jc_login_otp") }))
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next?.component?.className)
        assertEquals("jc_login_otp", next?.getStringExtra("key"))
    }

    @Test
    fun twoNotificationsEachOpenWithTheirOwnExtras() {
        push("key" to "PushDriverPaymentReceipt", "message" to "Your receipt")
        push("key" to "news-1", "type" to "CommunicationCenter", "message" to "News for you")

        assertEquals("me.com.mitario.extra.PUSH_DATA_PROMOTION", tap("News for you").getStringExtra("me.com.mitario.extra.PUSH_DATA"))
        assertEquals("me.com.mitario.extra.PUSH_DATA_MSG", tap("Your receipt").getStringExtra("me.com.mitario.extra.PUSH_DATA"))
    }

    @Test
    fun aTappedStcPayPushOpensTheSignedInDriversWallet() {
        val backend = AuthEndpoints.install(BackendStandIn()).start()
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("7", "Sam Driver", "966500000007", "secret-7")
        signInFromLauncher(backend, "secret-7")

        push("key" to "stc_pay", "message" to "Money received")
        val main = Robolectric.buildActivity(MainActivity::class.java, tap("Money received")).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        until { host.navController.currentDestination?.id == R.id.walletFragment }

        assertEquals(R.id.walletFragment, host.navController.currentDestination?.id)
        backend.shutdown()
    }
}
