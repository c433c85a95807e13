package me.com.mitario.ui.stcpay.otp

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import me.com.mitario.R
import me.com.mitario.ui.helpcenter.bottomsheet.BottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import me.com.mitario.testing.press

@RunWith(RobolectricTestRunner::class)
class ConfirmNumberBottomSheetTest {

    private fun showSheet(onConfirm: () -> Unit): ConfirmNumberBottomSheet {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()
        val sheet = ConfirmNumberBottomSheet(activity)
        sheet.setup("Confirm your number", "+966500000001", onConfirm)
        BottomSheet.show(fragment, sheet)
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }

    @Test
    fun confirmingRunsTheActionAndClosesTheSheet() {
        var confirmed = 0
        val sheet = showSheet { confirmed++ }
        assertTrue(sheet.isShown)
        assertEquals("+966500000001", sheet.binding.subtitleText.text.toString())

        press(sheet.binding.secondaryButton)

        assertEquals(1, confirmed)
        assertFalse(sheet.isShown)
    }

    @Test
    fun theOtherButtonAndTheCloseIconOnlyCloseTheSheet() {
        var confirmed = 0
        val sheet = showSheet { confirmed++ }
        press(sheet.binding.primaryButton)
        assertFalse(sheet.isShown)

        val again = showSheet { confirmed++ }
        press(again.binding.closeImage)
        assertFalse(again.isShown)
        assertEquals(0, confirmed)
    }
}
