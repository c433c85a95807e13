package me.com.mitario.utils.view

import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.material.Text
import androidx.compose.ui.semantics.SemanticsActions
import java.time.Duration
import me.com.mitario.testing.HiltHostActivity
import me.com.mitario.testing.composeNodes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Compose sheet that a screen shows over the activity's content. */
@RunWith(RobolectricTestRunner::class)
class ComposeExtensionsTest {

    @Test
    fun aSheetClosedByATapOnItsScrimIsRemovedAndReportedOnce() {
        val activity = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity))
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        var closes = 0
        activity.showBottomSheetInActivity(content = { Text("Sheet") }, onClose = { closes++ })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        root.composeNodes().single { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(1, root.childCount)
        assertEquals(1, closes)
    }
}
