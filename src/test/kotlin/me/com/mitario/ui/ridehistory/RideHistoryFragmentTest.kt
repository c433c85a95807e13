package me.com.mitario.ui.ridehistory

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import me.com.mitario.R
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.ScreensEndpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.testing.openFromDrawer
import me.com.mitario.testing.signInFromLauncher
import me.com.mitario.testing.until
import me.com.mitario.testing.press

/** The drawer's ride history entry (code 3) shows the closed week's rides from the backend, and a month on request. */
@RunWith(RobolectricTestRunner::class)
class RideHistoryFragmentTest {

    private val backend = ScreensEndpoints.install(AuthEndpoints.install(BackendStandIn())).start()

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

    @Test
    fun theClosedWeeksRidesAreCountedAndTheMonthlyTabAsksForThisMonth() {
        // Last Saturday lies in the closed week; three weeks back lies before it.
        val lastSaturday = Calendar.getInstance()[Calendar.DAY_OF_WEEK]
        @Suppress("UNCHECKED_CAST")
        (backend.state[ScreensEndpoints.RIDES] as MutableList<Map<String, Any?>>) +=
            listOf(ride("r1", lastSaturday, 20.0, "money"), ride("r2", 21, 15.0, "money"))
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("7", "Sam Driver", "966500000007", "secret-7")
        val main = signInFromLauncher(backend, "secret-7")
        openFromDrawer(main, R.id.rideHistoryFragment)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        val view = (host.childFragmentManager.primaryNavigationFragment as RideHistoryFragment).requireView()

        until { view.findViewById<TextView>(R.id.txtRideCount).text == "1 ride" }

        press(view.findViewById<TextView>(R.id.btMonthly))
        val thisMonth = Calendar.getInstance()
        val monthCount = listOf(lastSaturday, 21).count {
            Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -it) }[Calendar.MONTH] == thisMonth[Calendar.MONTH]
        }
        until { view.findViewById<TextView>(R.id.txtRideCount).text == if (monthCount == 1) "1 ride" else "$monthCount rides" }
        assertTrue(view.findViewById<TextView>(R.id.txtSelectedMonth).text.contains(thisMonth[Calendar.YEAR].toString()))
    }
}
