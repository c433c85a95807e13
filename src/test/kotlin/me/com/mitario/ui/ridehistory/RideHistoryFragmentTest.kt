package me.com.mitario.ui.ridehistory

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import me.com.mitario.R
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.ScreensEndpoints
import me.com.mitario.backend.SupportEndpoints
import me.com.mitario.ui.helpcenter.ReportIssueFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.testing.openFromDrawer
import me.com.mitario.testing.signInFromLauncher
import me.com.mitario.testing.until
import me.com.mitario.testing.press
import me.com.mitario.testing.laidOutRow
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowDialog

/** The drawer's ride history entry (code 3) shows the closed week's rides from the backend, and a month on request. */
@RunWith(RobolectricTestRunner::class)
class RideHistoryFragmentTest {

    private val backend = SupportEndpoints.install(ScreensEndpoints.install(AuthEndpoints.install(BackendStandIn()))).start()

    @After
    fun stop() {
        backend.shutdown()
        DriverSessionState.area = null
        DriverSessionState.driverSessionResponse = null
    }

    private fun ride(id: String, daysAgo: Int, amount: Double, method: String): Map<String, Any?> {
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -daysAgo); set(Calendar.HOUR_OF_DAY, 12) }
        return mapOf(
            "_id" to id,
            "created_at" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(day.time),
            "address" to mapOf("FormattedAddress" to "Pickup $id"),
            "payment" to mapOf("amount_due" to amount, "final_value" to amount, "pay_method" to method)
        )
    }

    // Last Saturday lies in the closed week; three weeks back lies before it.
    private val lastSaturday = Calendar.getInstance()[Calendar.DAY_OF_WEEK]

    /** The driver's [rides] on the stand-in, then ride history opened from the drawer: its view. */
    private fun rideHistoryOf(rides: List<Map<String, Any?>>): View = historyScreen(rides).requireView()

    private fun historyScreen(rides: List<Map<String, Any?>>): RideHistoryFragment {
        @Suppress("UNCHECKED_CAST")
        (backend.state[ScreensEndpoints.RIDES] as MutableList<Map<String, Any?>>) += rides
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("7", "Sam Driver", "966500000007", "secret-7")
        val main = signInFromLauncher(backend, "secret-7")
        openFromDrawer(main, R.id.rideHistoryFragment)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as RideHistoryFragment
    }

    @Test
    fun theClosedWeeksRidesAreCountedAndTheMonthlyTabAsksForThisMonth() {
        val view = rideHistoryOf(listOf(ride("r1", lastSaturday, 20.0, "money"), ride("r2", 21, 15.0, "money")))

        until { view.findViewById<TextView>(R.id.txtRideCount).text == "1 ride" }
        // it opens as the closed week's button sets it: the week's label, and no month arrows
        assertEquals(view.resources.getString(R.string.week_total), view.findViewById<TextView>(R.id.txtPeriod).text.toString())
        assertFalse(view.findViewById<View>(R.id.btPreviousMonth).isShown || view.findViewById<View>(R.id.btNextMonth).isShown)
        // an area without history labels: the payment filters keep the layout's words
        assertEquals("Cash", view.findViewById<TextView>(R.id.btCash).text.toString())

        press(view.findViewById<TextView>(R.id.btMonthly))
        val thisMonth = Calendar.getInstance()
        val monthCount = listOf(lastSaturday, 21).count {
            Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -it) }[Calendar.MONTH] == thisMonth[Calendar.MONTH]
        }
        until { view.findViewById<TextView>(R.id.txtRideCount).text == if (monthCount == 1) "1 ride" else "$monthCount rides" }
        assertTrue(view.findViewById<TextView>(R.id.txtSelectedMonth).text.contains(thisMonth[Calendar.YEAR].toString()))
    }

    /** The list of many rides scrolls under the filters: the last ride, below the fold, opens its details. */
    @Test
    fun theLastOfManyRidesScrollsIntoViewAndOpensItsDetails() {
        val view = rideHistoryOf((1..12).map { ride("r$it", lastSaturday, 10.0, "money") })
        until { view.findViewById<TextView>(R.id.txtRideCount).text == "12 rides" }
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        val last = list.adapter!!.itemCount - 1
        list.scrollToPosition(last)
        val row = laidOutRow(list, last)
        press(row)
        val pickup = row.findViewById<TextView>(R.id.txtAddress).text.toString()
        val shown = ArrayList<View>().also { ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(it, pickup, View.FIND_VIEWS_WITH_TEXT) }
        assertTrue(shown.isNotEmpty())
    }

    /** Monthly, then a ride's Report an issue and back: the list is the month's (a third ride today came meanwhile), not the closed week's. */
    @Test
    fun backFromARidesReportIssueTheMonthlyListShowsTheMonthsRides() {
        AuthEndpoints.areas(backend)["7"] = mapOf("code" to "RUH", "name" to "Riyadh", "driver_help_center_enabled" to true)
        @Suppress("UNCHECKED_CAST")
        (backend.state[SupportEndpoints.TOPICS] as MutableList<Map<String, Any?>>) +=
            mapOf("type" to "main_screen", "list_items" to listOf(mapOf("type" to "ride", "title_en" to "A past ride")))
        val today = (1..3).map { ride("m$it", 0, 10.0, "money") + ("report_issue" to false) }
        val history = historyScreen(today.take(2))
        val view = history.requireView()
        until { view.findViewById<RecyclerView>(R.id.recyclerView).adapter != null }
        press(view.findViewById<TextView>(R.id.btMonthly))
        until { view.findViewById<TextView>(R.id.txtRideCount).text == "2 rides" }
        press(laidOutRow(view.findViewById(R.id.recyclerView), 1))
        press(ShadowDialog.getLatestDialog().findViewById(R.id.tvReportAnIssue))
        val host = history.parentFragment as NavHostFragment
        until { host.childFragmentManager.primaryNavigationFragment is ReportIssueFragment }
        ScreensEndpoints.rides(backend) += today.last()

        press(host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById(R.id.ivLeftIcon))
        val back = history.requireView()
        until { back.findViewById<TextView>(R.id.txtRideCount).text == "3 rides" }
        assertEquals(back.resources.getString(R.string.month_total), back.findViewById<TextView>(R.id.txtPeriod).text.toString())
    }
}
