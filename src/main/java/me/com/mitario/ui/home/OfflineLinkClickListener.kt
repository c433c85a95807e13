package me.com.mitario.ui.home

import android.content.Intent
import android.net.Uri
import androidx.appcompat.widget.AppCompatTextView

/**
 * Opens the offline link in a browser when the link text is tapped,
 * if an app on the device can handle it.
 */
class OfflineLinkClickListener(
    private val offlineLink: String,
    private val fragment: HomeFragment
) : (AppCompatTextView) -> Unit {
    override fun invoke(view: AppCompatTextView) {
        onLinkClick(view)
    }

    private fun onLinkClick(view: AppCompatTextView) {
        val intent = Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE)
        // Uri.parse does not validate the link, so a malformed string only shows up at resolution
        // below.
        intent.data = Uri.parse(offlineLink)
        val package_manager = fragment.requireContext().packageManager
        // Without a matching activity the tap does nothing; startActivity would otherwise throw
        // ActivityNotFoundException.
        if (intent.resolveActivity(
                package_manager
            ) != null
        ) {
            fragment.startActivity(intent)
        }
    }
}
