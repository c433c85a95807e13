package me.com.mitario.ui.elm

import android.app.Activity
import android.content.Intent
import me.com.mitario.EasyApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = EasyApp::class)
class ElmBottomSheetTest {

    @Test
    fun actionClosesNotifiesAndOpensTheLink() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var closed = 0
        val sheet = ElmBottomSheet(activity)
        sheet.setup("https://elm.example.test/doc", "Renew your licence", "Licence") { closed++ }

        assertEquals("Renew your licence", sheet.binding.messageText.text.toString())
        assertEquals("Licence", sheet.binding.titleText.text.toString())

        sheet.binding.actionButton.performClick()
        assertEquals(1, closed)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://elm.example.test/doc", opened.dataString)

        sheet.binding.iconImage.performClick()
        assertEquals(2, closed)
    }
}
