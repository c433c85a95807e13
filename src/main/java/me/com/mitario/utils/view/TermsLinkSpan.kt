package me.com.mitario.utils.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import me.com.mitario.data.datasource.local.DriverSessionState

/**
 * The link in the document-upload terms: opens the area's terms page in the browser, or the
 * text's own first link when the area has none.
 */
class TermsLinkSpan(private val urls: Array<URLSpan>, private val context: Context) : ClickableSpan() {

    override fun onClick(widget: View) {
        val url = DriverSessionState.area?.termsUrl?.takeIf { it.isNotEmpty() } ?: urls.firstOrNull()?.url ?: return
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
