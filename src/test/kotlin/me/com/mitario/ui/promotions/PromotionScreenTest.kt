package me.com.mitario.ui.promotions

import android.content.Context
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import me.com.mitario.R
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.PromotionsEndpoints
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.testing.clickComposeText
import me.com.mitario.testing.composeNodes
import me.com.mitario.testing.composeTextCount
import me.com.mitario.testing.openFromDrawer
import me.com.mitario.testing.signInFromLauncher
import org.junit.After
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The drawer's promotions entry (code 5, shown when the area enables it) lists the driver's campaigns and subscribes to one. */
@RunWith(RobolectricTestRunner::class)
class PromotionScreenTest {

    private val backend = PromotionsEndpoints.install(AuthEndpoints.install(BackendStandIn())).start()

    @After
    fun stop() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("base_url" to ""))
        DriverSessionState.area = null
        DriverSessionState.driverSessionResponse = null
        backend.shutdown()
    }

    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!runCatching(condition).getOrDefault(false) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    private fun todayCampaign(offerName: String, title: String) {
        PromotionsEndpoints.campaigns(backend)["today"]!!.add(
            mutableMapOf("offer_name" to offerName, "challenge_title" to title, "challenge_description" to "Complete 10 rides", "target_rides" to 10, "completed_rides" to 2,
                "status" to PromotionsEndpoints.SUBSCRIBABLE, "current_status" to "active",
                "end_date_time" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(System.currentTimeMillis() + 15 * 86_400_000L)))
        )
    }

    private fun openPromotions(): PromotionFragment {
        val app = RuntimeEnvironment.getApplication()
        // The DRM service's base-URL setting points it at the stand-in.
        app.getSharedPreferences("JeenySharedPreferences", Context.MODE_PRIVATE).edit().putString("DRM_BASE_URL", backend.url("/")).commit()
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("7", "Sam Driver", "966500000007", "secret-7")
        AuthEndpoints.areas(backend)["7"] = mapOf("code" to "RUH", "name" to "Riyadh", "enable_communication" to true)

        val main = signInFromLauncher(backend, "secret-7")
        openFromDrawer(main, R.id.promotionFragment)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as PromotionFragment
    }

    private fun PromotionFragment.shows(text: String) =
        requireView().composeNodes().any { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { text in it.text } == true }

    @Test
    fun todaysCampaignFromTheBackendIsSubscribedTo() {
        todayCampaign("weekend-10", "Weekend bonus")
        todayCampaign("night-5", "Night bonus")
        val screen = openPromotions()

        until { screen.shows("Night bonus") && screen.requireView().composeTextCount("Subscribe") == 2 }
        assertEquals(1, screen.requireView().composeTextCount("Today"))
        // The active campaigns' time lines, their label translated: "Ends in 15 days".
        assertTrue(screen.shows("Ends in "))
        // Both running campaigns' cards are laid out: the second card's Subscribe is placed on the screen and tapped.
        screen.requireView().clickComposeText("Subscribe", 1)

        until { screen.requireView().composeTextCount("Subscribe") == 1 && screen.shows("Subscribed") }
        assertEquals(listOf(PromotionsEndpoints.SUBSCRIBABLE, PromotionsEndpoints.ACTIVE), PromotionsEndpoints.campaigns(backend)["today"]!!.map { it["status"] })
    }

    @Test
    fun aCampaignWithoutARideTargetIsListed() {
        todayCampaign("hours-20", "Hours bonus")
        PromotionsEndpoints.campaigns(backend)["today"]!!.single()["target_rides"] = 0
        val screen = openPromotions()

        until { screen.shows("Hours bonus") }
    }

    @Test
    fun aRefusedSubscriptionShowsTheBackendsMessageAndKeepsTheButton() {
        todayCampaign("weekend-10", "Weekend bonus")
        val screen = openPromotions()
        until { screen.requireView().composeTextCount("Subscribe") == 1 }

        // The campaign stops taking subscriptions after the list was read.
        PromotionsEndpoints.campaigns(backend)["today"]!!.single()["status"] = "0"
        screen.requireView().clickComposeText("Subscribe")

        until { ShadowToast.getTextOfLatestToast() == "This promotion can't be subscribed to" }
        assertEquals(1, screen.requireView().composeTextCount("Subscribe"))
    }
}
