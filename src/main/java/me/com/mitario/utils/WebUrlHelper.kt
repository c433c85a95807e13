package me.com.mitario.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

/**
 * Opens a link outside the app (the device's browser), as the messages screen does for invoices;
 * without an app to open it, the driver is told so.
 */
object WebUrlHelper {
    fun openUrl(url: String, context: Context, translationManager: TranslationHelper) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, translationManager.translate("no_app_to_open_link"), Toast.LENGTH_LONG).show()
        }
    }
}
