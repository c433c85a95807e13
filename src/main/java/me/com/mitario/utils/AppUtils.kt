package me.com.mitario.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import me.com.mitario.R
import me.com.mitario.models.PaymentMethod

/**
 * Device and time helpers of the older screens and services. An object, since AppModule hands the
 * instance itself to what injects it.
 */
object AppUtils {

    /** The wall clock in milliseconds. */
    @JvmStatic
    fun getCurrentTime(): Long {
        return System.currentTimeMillis()
    }

    /** The area's name for a payment method type, or the type itself when the area has none. */
    @JvmStatic
    fun getPaymentMethodLabel(methods: List<PaymentMethod>?, type: String): String {
        return methods?.firstOrNull { it.type == type }?.name ?: type
    }

    /** Puts [text] on the clipboard. */
    @JvmStatic
    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }

    /** Tells that this version is no longer accepted and leads to the app's store page. */
    @JvmStatic
    fun showUpdateRequired(context: Context) {
        AlertDialog.Builder(context)
            .setMessage(R.string.app_update_msg)
            .setCancelable(false)
            .setPositiveButton(R.string.update_now) { _, _ ->
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
            .show()
    }
}
