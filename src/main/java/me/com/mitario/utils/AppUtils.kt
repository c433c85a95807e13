package me.com.mitario.utils

import me.com.mitario.AppConfig

import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import java.text.DateFormatSymbols
import me.com.mitario.EasyApp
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

    /** A request flag: "1" for true, "0" for false, null (not sent) when unknown. */
    @JvmStatic
    fun toFlag(value: Boolean?): String? = value?.let { BooleanMapper.toFlagString(it) }

    /** The wall clock in milliseconds, as the offer events are stamped. */
    @JvmStatic
    fun getTimestamp(): Long = System.currentTimeMillis()

    /** The device IMEI the app stored, or "" when it has none. */
    @JvmStatic
    fun getImei(context: Context): String =
        context.getSharedPreferences(PreferenceStore.PREFERENCES_NAME, Context.MODE_PRIVATE)
            .getString(PreferenceStore.IMEI_KEY, "") ?: ""

    /** The device's Android id. */
    @JvmStatic
    fun getDeviceId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    @JvmStatic
    fun getDriverDeviceId(context: Context): String? = getDeviceId(context)

    /** What a SafetyNet nonce is built on: this device and the time of asking; null without a device id. */
    @JvmStatic
    fun getNonceData(context: Context?): String? =
        context?.let { getDeviceId(it) }?.let { it + ":" + getCurrentTime() }

    /** The IMEI a new driver registers with: the one the app stored, else the device's Android id. */
    @JvmStatic
    fun getDeviceImei(context: Context): String = getImei(context).ifEmpty { getDeviceId(context) ?: "" }

    /** The SHA-256 hex of a request's signed string. */
    @JvmStatic
    fun hashOf(plain: String): String = me.com.mitario.utils.string.hashString(plain)

    /** The name of a month numbered from 1, in the device's language. */
    @JvmStatic
    fun getMonthName(month: Int, context: Context): String =
        DateFormatSymbols.getInstance(context.resources.configuration.locales[0]).months[month - 1]

    @JvmStatic
    fun log(message: String) = Logger.log(message)

    @JvmStatic
    fun logException(exception: Throwable) = ErrorReporter.report(exception).send()

    @JvmStatic
    fun reportError(exception: Throwable) = logException(exception)

    /** Opens the dialer with the number filled in. */
    @JvmStatic
    fun callPhone(context: Context, phone: String?) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone ?: ""))))
    }

    /** Whether a service of this app runs now. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isServiceRunning(service: Class<*>): Boolean {
        val manager = EasyApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == service.name }
    }

    /** Whether one of the app's screens is in front. */
    @JvmStatic
    fun isAppInForeground(context: Context): Boolean = NetworkUtils.isAppInForeground(context)

    /** Leads to the app's store page, for a version the server no longer accepts. */
    @JvmStatic
    fun openUpdatePage() {
        val context = EasyApp.getInstance()
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    @JvmStatic
    fun forceAppUpdate() = openUpdatePage()

    /** The digits of a typed phone number. */
    @JvmStatic
    fun cleanPhone(phone: String): String = phone.filter { it.isDigit() }

    /** A chat text as shown in a dialog: without surrounding blanks, "" for none. */
    @JvmStatic
    fun formatText(text: String?): String = text?.trim() ?: ""

    /** Forgets the ride and delivery the older screens hold, as after a session the server refused. */
    @JvmStatic
    fun clearSession() {
        AppConfig.getInstance().clearRide()
        AppConfig.getInstance().clearDelivery()
        AppConfig.getInstance().clearOrderState()
    }
}
