package me.com.mitario.testing

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

/** The merged semantics nodes of the first Compose root under this view. */
fun View.composeNodes(): List<SemanticsNode> = composeRoot(this)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

/** How many Compose nodes under this view show [text]. */
fun View.composeTextCount(text: String): Int =
    composeNodes().count { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

/** Clicks the Compose node under this view that shows [text], as a tap would. */
fun View.clickComposeText(text: String) {
    composeNodes().first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        .config[SemanticsActions.OnClick].action!!.invoke()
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
