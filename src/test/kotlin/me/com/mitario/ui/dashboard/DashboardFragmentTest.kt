package me.com.mitario.ui.dashboard

import android.os.Looper
import android.view.View
import android.widget.TextView
import java.time.Duration
import androidx.navigation.fragment.NavHostFragment
import me.com.mitario.R
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.ScreensEndpoints
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.datastore.datastore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import me.com.mitario.testing.openFromDrawer
import me.com.mitario.testing.signInFromLauncher
import me.com.mitario.testing.until
import me.com.mitario.testing.press

/** The drawer's dashboard entry (code 1, shown when the area enables it) pages the day's KPIs from the backend. */
@RunWith(RobolectricTestRunner::class)
class DashboardFragmentTest {

    private val backend = ScreensEndpoints.install(AuthEndpoints.install(BackendStandIn())).start()

    @After
    fun stop() {
        backend.shutdown()
        // The data store is one per process: the next test's app stores its KPI answers there before it shows them. An
        // edit takes a step on the main looper, which the reset between tests empties, so an edit this test's pages left
        // (each page asks twice) would hold the store for good: a no-op edit, queued after them, ends once they are done.
        // Twice: an answer let through by the first wait starts one more.
        repeat(2) {
            val stored = CoroutineScope(Dispatchers.IO).async { RuntimeEnvironment.getApplication().datastore.updateData { it } }
            until { stored.isCompleted }
        }
        DriverSessionState.area = null
        DriverSessionState.driverSessionResponse = null
    }

    private fun openDashboard(showPerformance: Boolean = true): NavHostFragment {
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("7", "Sam Driver", "966500000007", "secret-7")
        AuthEndpoints.areas(backend)["7"] = mapOf(
            "code" to "RUH", "name" to "Riyadh", "kpi_settings" to mapOf(
                "show_earnings" to true, "show_loyalty" to true, "show_my_dashboard" to true, "show_performance" to showPerformance,
                "show_completed_rides" to true, "show_online_hours" to true
            )
        )

        val main = signInFromLauncher(backend, "secret-7")
        openFromDrawer(main, R.id.dashboardFragment)
        return main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
    }

    private fun kpis(filterType: String, figures: Map<String, Any?>) {
        @Suppress("UNCHECKED_CAST")
        (backend.state[ScreensEndpoints.KPIS] as MutableMap<String, Map<String, Any?>>)[filterType] = figures
    }

    @Test
    fun theAreasDashboardShowsPerformanceAndLoyaltyWithTheDaysEarningsAndItsBackIconLeavesOneHome() {
        kpis("daily", mapOf("earnings" to 125.5, "currency_code" to "SAR", "loyalty" to mapOf("heading" to "Gold driver")))
        val host = openDashboard()
        val dashboard = (host.childFragmentManager.primaryNavigationFragment as DashboardFragment).binding!!

        val tabs = dashboard.tabLayout
        until { tabs.tabCount == 2 }
        assertEquals("Performance", tabs.getTabAt(0)!!.text)
        assertEquals("Loyalty", tabs.getTabAt(1)!!.text)
        assertEquals(2, dashboard.viewPager.adapter!!.itemCount)

        val performance = host.childFragmentManager.primaryNavigationFragment!!.childFragmentManager
            .fragments.filterIsInstance<DriverKPIsPerformanceFragment>().single().binding!!
        assertEquals("125.50 SAR", performance.valueFour.text.toString())
        assertEquals(View.VISIBLE, performance.kpiCardOne.visibility)

        press(dashboard.imageView)
        assertEquals(R.id.homeFragment, host.navController.currentDestination?.id)
        assertEquals(1, host.navController.currentBackStack.value.count { it.destination.id == R.id.homeFragment })
    }

    @Test
    fun anAreaWithLoyaltyAloneTitlesItsOnlyTabLoyalty() {
        kpis("daily", mapOf("earnings" to 10.0, "currency_code" to "SAR", "loyalty" to mapOf("heading" to "Gold driver")))
        val dashboard = (openDashboard(showPerformance = false).childFragmentManager.primaryNavigationFragment as DashboardFragment).binding!!

        until { dashboard.tabLayout.tabCount == 1 }
        assertEquals("Loyalty", dashboard.tabLayout.getTabAt(0)!!.text)
    }

    @Test
    fun thePastWeeksDetailsListTheWeeksDays() {
        kpis("daily", mapOf("earnings" to 10.0, "currency_code" to "SAR"))
        val week = mapOf(
            "earnings" to 70.0, "currency_code" to "SAR",
            "kpi_list" to listOf(mapOf("date" to "2026-12-07", "earnings" to 30.0, "rides" to 5, "online_hours" to 6.5), mapOf("date" to "2026-12-08", "earnings" to 40.0))
        )
        kpis("weekly", week)
        val host = openDashboard()
        val pages = host.childFragmentManager.primaryNavigationFragment!!.childFragmentManager
        until { pages.fragments.any { it is DriverKPIsPerformanceFragment } }
        val performance = pages.fragments.filterIsInstance<DriverKPIsPerformanceFragment>().single().binding!!

        performance.periodSpinner.setSelection(1)
        until { performance.titleText.visibility == View.VISIBLE }
        press(performance.titleText)

        assertEquals(R.id.driverKPIsPerformanceDetailsFragment, host.navController.currentDestination?.id)
        val details = host.childFragmentManager.primaryNavigationFragment as DriverKPIsPerformanceDetailsFragment
        val contd = details.childFragmentManager.fragments.filterIsInstance<DriverKPIsPerformanceDetailsFragmentContd>().single()
        until { contd.binding?.recyclerView?.adapter?.itemCount == 2 }
        // A day's rides stand under the header's "Number of rides", its hours under "Online hours".
        val header = contd.binding!!.includedStats!!.root
        assertEquals(contd.getString(R.string.kpi_number_of_rides), header.findViewById<TextView>(R.id.tvKPIDriverPerformanceDetailsRides).text.toString())
        until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); contd.binding!!.recyclerView.childCount == 2 }
        val day = contd.binding!!.recyclerView.getChildAt(0)
        assertEquals("5", day.findViewById<TextView>(R.id.tvKPIDriverPerformanceDetailsRides).text.toString())
        assertEquals("6.5", day.findViewById<TextView>(R.id.tvKPIDriverPerformanceDetailsHours).text.toString())
    }
}
