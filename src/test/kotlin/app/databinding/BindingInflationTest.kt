package app.databinding

import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import org.robolectric.RuntimeEnvironment
import me.com.mitario.R
import me.com.mitario.utils.ExpandableCardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import me.com.mitario.testing.press

@RunWith(RobolectricTestRunner::class)
class BindingInflationTest {
    private val inflater: LayoutInflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    )

    @Test
    fun dataBindingUtilBuildsTheImplOfTheLayout() {
        val binding = DataBindingUtil.inflate<LoginFragmentBinding>(inflater, R.layout.login_fragment, null, false)
        assertTrue(binding is LoginBindingImpl)
        assertEquals(R.id.btnLogin, binding.btnSignIn.id)
        assertTrue(binding.root is android.widget.ScrollView)
        assertEquals(binding, DataBindingUtil.getBinding<LoginFragmentBinding>(binding.root))
    }

    @Test
    fun includedLayoutGetsItsOwnBinding() {
        val binding = FragmentInRideBinding.inflate(inflater)
        assertTrue(binding is RideTaximeterBinding)
        val included = binding.statusIncluded
        assertTrue(included is NewRideBindingImpl)
        assertNotNull(included!!.root.parent)
    }

    @Test
    fun viewBindingInflatesAndReachesItsViews() {
        val binding = ActivityUnderMaintenanceBinding.inflate(inflater)
        assertNotNull(binding.actionButton)
        assertNotNull(binding.messageText)
    }

    @Test
    fun expandableCardOpensOnlyWhenAllowed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val card = ExpandableCardView(ContextThemeWrapper(activity, R.style.AppTheme)).also { activity.setContentView(it) }
        card.setTitle("Trip value")
        val opened = mutableListOf<Boolean>()
        card.setOnExpandedListener { _, expanded -> opened.add(expanded) }
        card.setAllowExpand(false)
        press(card.binding.cardHeader)
        assertEquals(View.GONE, card.binding.cardContainer.visibility)
        card.setAllowExpand(true)
        press(card.binding.cardHeader)
        card.setValue("12.50")
        assertEquals(View.VISIBLE, card.binding.cardContainer.visibility)
        assertEquals(listOf(true), opened)
        assertEquals("12.50", card.binding.cardValue.text.toString())
    }

    @Test
    fun mapperRejectsARootFromAnotherLayout() {
        val otherRoot = inflater.inflate(R.layout.otp_fragment, null, false)
        try {
            LoginFragmentBinding.bind(otherRoot)
            fail("a login_fragment binding was built on an otp_fragment root")
        } catch (expected: IllegalArgumentException) {
        }
        try {
            LoginFragmentBinding.bind(FrameLayout(inflater.context))
            fail("an untagged root was bound")
        } catch (expected: RuntimeException) {
        }
    }

    @Test
    fun guidelineFieldsHoldTheGuidelinesOfTheirNames() {
        val otp = DataBindingUtil.inflate<OtpFragmentBinding>(inflater, R.layout.otp_fragment, null, false)
        assertEquals(R.id.guidelineStart, otp.guidelineStart.id)
        assertEquals(R.id.guidelineEnd, otp.guidelineEnd.id)
        val sheet = DataBindingUtil.inflate<RideAssignedBottomSheetBinding2>(inflater, R.layout.ride_assigned_bottomsheet, null, false)
        assertEquals(R.id.startGuideline, sheet.startGuideline.id)
        assertEquals(R.id.endGuideline, sheet.endGuideline.id)
    }
}
