package me.com.mitario.testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf

/**
 * The merged semantics nodes of the first Compose root under this view, laid out first as the screen would be (as the
 * Compose test rule does), then the frame that the layout's own state writes ask for.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun View.composeNodes(): List<SemanticsNode> = composeRoot(this)!!.apply {
    measureAndLayoutForTest()
    shadowOf(Looper.getMainLooper()).idle()
}.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

private fun View.composeTextNodes(text: String): List<SemanticsNode> =
    composeNodes().filter { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

/** How many Compose nodes under this view show [text]. */
fun View.composeTextCount(text: String): Int = composeTextNodes(text).size

/** Clicks the Compose node under this view that shows [text] (the [index]th of them), as a tap would: it must be placed on the screen. */
fun View.clickComposeText(text: String, index: Int = 0) {
    val node = composeTextNodes(text)[index]
    assertFalse(node.boundsInWindow.isEmpty)
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

/** Types [text] into the first Compose text field under this view. */
fun View.typeIntoComposeField(text: String) {
    composeNodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
}

private fun composeRoot(view: View): ViewRootForTest? = when (view) {
    is ViewRootForTest -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
    else -> null
}
