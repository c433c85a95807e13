package me.com.mitario.ui.helpcenter

import android.location.Location
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import me.com.mitario.R
import me.com.mitario.backend.AuthEndpoints
import me.com.mitario.backend.BackendStandIn
import me.com.mitario.backend.ScreensEndpoints
import me.com.mitario.backend.SupportEndpoints
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.testing.laidOutRow
import me.com.mitario.testing.openFromDrawer
import me.com.mitario.testing.press
import me.com.mitario.testing.signInFromLauncher
import me.com.mitario.testing.until
import me.com.mitario.ui.helpcenter.descriptive.DescriptiveFragment
import me.com.mitario.ui.home.HomeFragment
import me.com.mitario.ui.ridehistory.RideHistoryFragment
import me.com.mitario.ui.helpcenter.ratingissue.RatingIssueFragment
import me.com.mitario.ui.helpcenter.adapter.SupportInboxAdapter
import me.com.mitario.ui.helpcenter.supportinbox.SupportInboxFragment
import me.com.mitario.core.widgets.toolbarview.ToolBarView
import java.time.Duration
import org.junit.After
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The drawer's help center and the screens it leads to, answered by the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HelpCenterScreensTest {

    private val backend = SupportEndpoints.install(AuthEndpoints.install(BackendStandIn())).start()

    @Suppress("UNCHECKED_CAST")
    private val tickets get() = backend.state[SupportEndpoints.TICKETS] as MutableList<SupportEndpoints.Ticket>

    @After
    fun stop() {
        backend.shutdown()
        DriverSessionState.area = null
        DriverSessionState.driverSessionResponse = null
        DriverSessionState.lastLocation = null
    }

    /** The help center's topics: one ticket form and one list of issues, and the issues of a ride (reached from the previous ride). */
    private fun topics(messageRequired: Boolean, inbox: Boolean = false, fareIssues: List<Map<String, Any?>>? = null) {
        val form = mapOf(
            "id" to "11", "title_en" to "Lost item", "description_en" to "Tell us what you left behind",
            "is_message_box_visible" to true, "is_message_title_visible" to true, "message_box_validation" to messageRequired, "submit_btn_text_en" to "Send"
        )
        @Suppress("UNCHECKED_CAST")
        (backend.state[SupportEndpoints.TOPICS] as MutableList<Map<String, Any?>>) += mapOf(
            "type" to "main_screen", "title_en" to "How can we help?",
            "list_items" to listOf(
                mapOf("type" to "general", "title_en" to "Lost item", "action_name" to "open_screen", "screen_details" to form),
                mapOf(
                    "type" to "general", "title_en" to "Fare issue", "action_name" to "open_sublist",
                    "list_items" to (fareIssues ?: listOf(mapOf("title_en" to "Charged twice", "action_name" to "open_screen", "screen_details" to form)))
                )
            ) + (if (inbox) listOf(mapOf("type" to "inbox", "title_en" to "Support inbox")) else emptyList()) + mapOf(
                "type" to "ride", "title_en" to "A past ride", "action_name" to "open_sublist",
                "list_items" to listOf(mapOf("title_en" to "Wrong fare", "action_name" to "open_screen", "screen_details" to form))
            )
        )
    }

    /** The start on an area with the help center, then the drawer's help-center entry (or home's Help center button). */
    private fun openHelpCenter(fromHome: Boolean = false): NavHostFragment {
        AuthEndpoints.drivers(backend) += AuthEndpoints.Driver("7", "Sam Driver", "966500000007", "secret-7")
        AuthEndpoints.areas(backend)["7"] = mapOf("code" to "RUH", "name" to "Riyadh", "driver_help_center_enabled" to true)
        val main = signInFromLauncher(backend, "secret-7")
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment

        if (fromHome) press((host.screen as HomeFragment).binding!!.buttonSecondary) else openFromDrawer(main, R.id.helpCenterFragment)
        return host
    }

    private val NavHostFragment.screen: Fragment? get() = childFragmentManager.primaryNavigationFragment

    /** The help center's topic list, once the backend's topics are shown. */
    private fun topicList(host: NavHostFragment): RecyclerView {
        val list = host.screen!!.requireView().findViewById<RecyclerView>(R.id.rvMainScreenList)
        until { (list.adapter?.itemCount ?: 0) >= 2 }
        return list
    }

    /** Row [position] of [list], as the list binds it once scrolled to. */
    private fun row(list: RecyclerView, position: Int): View {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    private fun tap(list: RecyclerView, position: Int) {
        press(laidOutRow(list, position))
    }

    private fun tapTopic(host: NavHostFragment, position: Int) = tap(topicList(host), position)

    @Test
    fun theDrawersHelpCenterEntryListsTheBackendsTopicsAndItsBackIconReturnsHome() {
        topics(messageRequired = false)
        val host = openHelpCenter()

        assertTrue(host.screen is HelpCenterFragment)
        assertEquals(2, topicList(host).adapter!!.itemCount)

        press((host.screen as HelpCenterFragment).binding!!.toolbar.binding.ivLeftIcon)
        assertTrue(host.screen is HomeFragment)
    }

    @Test
    fun homesHelpCenterButtonOpensTheHelpCenter() {
        topics(messageRequired = false)
        assertTrue(openHelpCenter(fromHome = true).screen is HelpCenterFragment)
    }

    /** The driver's two past rides (the latest picked up on King Road) and the device's fix, then the help center showing the previous ride. */
    private fun helpCenterWithPreviousRide(): NavHostFragment {
        topics(messageRequired = false)
        fun ride(id: String, createdAt: String, pickup: String) = mapOf("_id" to id, "created_at" to createdAt,
            "line_address" to mapOf("pickup" to mapOf("line_one" to pickup)), "payment" to mapOf("amount_due" to "20.0"))
        ScreensEndpoints.rides(backend) += listOf(ride("r2", "2026-03-02 18:30:00", "King Road"), ride("r1", "2026-03-01 09:00:00", "Olaya St"))
        DriverSessionState.lastLocation = Location("fused").apply { latitude = 24.7; longitude = 46.6 } // the device's fix, as the tracking service keeps it
        val host = openHelpCenter()
        until { (host.screen as HelpCenterFragment).binding!!.contactTitle.text.isNotEmpty() }
        return host
    }

    @Test
    fun thePreviousRideIsTheDriversLatestAndItsReportLinkOpensTheReportForThatRide() {
        val host = helpCenterWithPreviousRide()
        val help = (host.screen as HelpCenterFragment).binding!!

        assertEquals("King Road", help.contactTitle.text.toString())
        press(help.contactSubtitle)

        val report = host.screen as ReportIssueFragment
        assertEquals("A past ride", report.requireView().findViewById<android.widget.TextView>(R.id.heading).text.toString())
        assertEquals("r2", report.requireArguments().getString("rideID"))
    }

    @Test
    fun theLinkToReportAnIssueWithAPreviousRideOpensRideHistory() {
        val host = helpCenterWithPreviousRide()
        press((host.screen as HelpCenterFragment).binding!!.emailText)
        assertTrue(host.screen is RideHistoryFragment)
    }

    @Test
    fun aTopicWithASublistOpensReportIssueWhoseFirstIssueOpensItsForm() {
        topics(messageRequired = false)
        val host = openHelpCenter()

        tapTopic(host, 1)

        val screen = host.screen as ReportIssueFragment
        assertEquals("Fare issue", screen.requireView().findViewById<android.widget.TextView>(R.id.heading).text.toString())
        val issues = screen.requireView().findViewById<android.widget.ExpandableListView>(R.id.issuesList)
        until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); issues.childCount > 0 }
        press(issues.getChildAt(0))
        assertTrue(host.screen is DescriptiveFragment)
    }

    /** A group that opens a list of its own keeps its issues there: the expandable group after it lists only its own. */
    @Test
    fun anExpandableGroupListsOnlyItsOwnIssues() {
        topics(messageRequired = false, fareIssues = listOf(
            mapOf("title_en" to "Tolls", "action_name" to "open_sublist", "list_items" to listOf(mapOf("title_en" to "Toll not added"))),
            mapOf("title_en" to "Waiting", "action_name" to "open_sublist", "expandable" to true, "list_items" to listOf(mapOf("title_en" to "Waiting not paid")))))
        val host = openHelpCenter()

        tapTopic(host, 1)

        val issues = (host.screen as ReportIssueFragment).expandableAdapter
        assertEquals(listOf(0, 1), (0 until issues.groupCount).map { issues.getChildrenCount(it) })
    }

    /** The text of the latest dialog's view [id]. */
    private fun dialogText(id: Int): String? =
        ShadowDialog.getLatestDialog()?.findViewById<android.widget.TextView>(id)?.text?.toString()

    @Test
    fun aDescribedIssueIsSentAsATicketToTheDriversInboxAndTheSheetShowsItsHeading() {
        topics(messageRequired = true)
        val host = openHelpCenter()
        tapTopic(host, 0)

        val form = host.screen as DescriptiveFragment
        assertEquals(form.binding!!.root.width, form.binding!!.inputText.width) // the empty field spans the form
        press(form.binding!!.inputText) { form.binding!!.inputText.isFocused }
        form.binding!!.inputText.setText("I left my bag in the car")
        press(form.binding!!.firstButton)
        until { tickets.isNotEmpty() }

        assertEquals("I left my bag in the car", tickets.single().description)
        assertEquals("11", tickets.single().reportIssueId)
        until { dialogText(R.id.txtTitle) == "Lost item" }
        assertEquals("Lost item", dialogText(R.id.txtTitle))
        assertEquals("Ticket ${tickets.single().id} is in your inbox", dialogText(R.id.txtBody))
        press(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun anEmptyRequiredMessageIsNotSent() {
        topics(messageRequired = true)
        val host = openHelpCenter()
        tapTopic(host, 0)

        val form = host.screen as DescriptiveFragment
        press(form.binding!!.firstButton)

        assertEquals(View.VISIBLE, form.binding!!.fourthValueText.visibility)
        assertTrue(tickets.isEmpty())
    }

    /** The inbox row's unread badge: its count while its marker shows, else "". */
    private fun badge(host: NavHostFragment): String {
        val row = row(topicList(host), 2)
        return if (row.findViewById<View>(R.id.unreadView).visibility != View.VISIBLE) ""
        else row.findViewById<android.widget.TextView>(R.id.itemUnreadCount).text.toString()
    }

    @Test
    fun theInboxBadgeCountsEachNewTicketOnceOnTheFirstVisitAndALaterOne() {
        tickets += SupportEndpoints.Ticket("driver", "t1", "7", "Fare issue", "charged twice", 1_000L)
        tickets += SupportEndpoints.Ticket("driver", "t2", "7", "Lost item", "a bag", 2_000L)
        topics(messageRequired = false, inbox = true)
        val host = openHelpCenter()
        until { badge(host) == "( 2 )" }
        assertEquals("( 2 )", badge(host))

        // The inbox lists both; a third ticket comes in, and back on the help center only it is new.
        tapTopic(host, 2)
        val inbox = host.screen!!.requireView().findViewById<RecyclerView>(R.id.rvSupportInbox)
        until { (inbox.adapter as SupportInboxAdapter).getDataSize() == 2 }
        tickets += SupportEndpoints.Ticket("driver", "t3", "7", "Fare issue", "charged again", 3_000L)
        host.requireActivity().onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(host.screen is HelpCenterFragment)
        until { badge(host) == "( 1 )" }
        assertEquals("( 1 )", badge(host))
    }

    @Test
    fun aSolvedTicketOpenedFromTheInboxTakesTheDriversRatingAndItsBackIconReturnsToTheInbox() {
        tickets += SupportEndpoints.Ticket("driver", "t1", "7", "Fare issue", "charged twice", 1_000L, zendeskStatus = "solved", showRating = true)
        topics(messageRequired = false, inbox = true)
        val host = openHelpCenter()
        tapTopic(host, 2)

        val inbox = host.screen!!.requireView().findViewById<RecyclerView>(R.id.rvSupportInbox)
        until { (inbox.adapter as SupportInboxAdapter).getDataSize() == 1 }
        tap(inbox, 0)

        val rating = host.screen as RatingIssueFragment
        rating.requireView().findViewById<android.widget.RatingBar>(R.id.ratingBar).rating = 4f
        press(rating.requireView().findViewById<View>(R.id.btnSubmit))
        until { tickets.single().rating != null }

        assertEquals("4", tickets.single().rating)
        press(rating.requireView().findViewById<ToolBarView>(R.id.toolbar).binding.ivLeftIcon)
        assertTrue(host.screen is SupportInboxFragment)
    }
}
