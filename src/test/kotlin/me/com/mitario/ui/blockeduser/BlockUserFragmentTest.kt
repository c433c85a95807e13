package me.com.mitario.ui.blockeduser

import android.os.Looper
import android.widget.TextView
import me.com.mitario.R
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.testing.loginScreenFromLauncher
import me.com.mitario.ui.login.LoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import me.com.mitario.testing.press

/** A blocked driver's sign-in leads to the blocked-user screen, answered by the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BlockUserFragmentTest {

    private val backend = AuthEndpoints.install(BackendStandIn()).start().also {
        AuthEndpoints.drivers(it) += AuthEndpoints.Driver("9", "Kim Driver", "966500000009", "secret-9", status = "blocked")
    }

    @After
    fun stop() = backend.shutdown()

    @Test
    fun aBlockedDriversSignInOpensTheBlockedScreen() {
        val (main, host) = loginScreenFromLauncher(backend)

        val login = host.childFragmentManager.primaryNavigationFragment as LoginFragment
        login.binding!!.inputPhone.setText("secret-9")
        press(login.binding!!.btnSignUp)
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (host.navController.currentDestination?.id == R.id.blockUserFragment) break
            Thread.sleep(25)
        }
        shadowOf(Looper.getMainLooper()).idle()

        val screen = host.childFragmentManager.primaryNavigationFragment as BlockUserFragment
        assertEquals(
            main.getString(R.string.txt_action_blocked),
            screen.requireView().findViewById<TextView>(R.id.actionBlockedTv).text.toString()
        )
    }
}
