/*
 * Starts phone calls, dial screens and WhatsApp chats, and checks for a SIM. Each call path builds
 * its tel: URI through buildTelUri, then asks the PackageManager whether any activity handles the
 * intent; when none does, it shows the same error dialog with an OK button instead of launching.
 * callNumber needs an Activity because it may first request CALL_PHONE. createDialIntent only
 * builds the intent and leaves launching to the caller.
 */
package me.com.mitario.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.telephony.TelephonyManager
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.norvevik.XmsUtils
import me.com.mitario.R
import me.com.mitario.remoteconfig.RemoteConfigProvider
import me.com.mitario.utils.string.StringUtils
import java.util.regex.Matcher
import java.util.regex.Pattern

object PhoneDialer {

    @JvmStatic
    fun callNumber(activity: Activity, number: String?) {
        val permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)

        if (permission == PackageManager.PERMISSION_DENIED) {
            // With CALL_PHONE denied, only the permission request with request code 1 happens here
            // and no call is placed, so the call needs another invocation after the grant reaches
            // the activity.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CALL_PHONE), 1)
        } else {
            callDirectly(activity, number)
        }
    }

    @JvmStatic
    fun createDialIntent(context: Context, number: String?): Intent {
        val intent = Intent(Intent.ACTION_DIAL)

        val uri = buildTelUri(context, number)
        intent.data = uri

        // The intent is returned even when no dialer resolves it, and the dialog appears as a side
        // effect; starting that intent would then throw ActivityNotFoundException.
        val packages = context.packageManager.queryIntentActivities(intent, 0)

        if (packages.isEmpty()) {
            val alertDialog = AlertDialog.Builder(context).create()
            alertDialog.setTitle(context.getString(R.string.error_dialing))
            alertDialog.setMessage(context.getString(R.string.error_dialing_desc, number))
            alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL,
                context.getString(R.string.button_ok))
            { dialog, _ ->
                dialog.dismiss()
            }
            alertDialog.show()
        }
        return intent
    }


    /**
     * Returns null when StringUtils.isValid rejects the number. With remove_ddd_before_calling
     * set, everything up to and including the first ")" is dropped, so "(11) 98765-4321" becomes
     * "tel: 98765-4321". A number without ")" keeps its full text.
     */
    private fun buildTelUri(context: Context, number: String?): Uri? {
        var uri: Uri? = null
        if (StringUtils.isValid(number)) {
            if (context.resources.getBoolean(R.bool.remove_ddd_before_calling)) {
                val index = number?.indexOf(")")
                if (index == null || index != -1) {
                    val n = if (index != null) number?.substring(index + 1) else null
                    uri = Uri.parse("tel:$n")
                }
            }
            // Reached when the setting is off or no ")" was found.
            if (uri == null) {
                uri = Uri.parse("tel:$number")
            }
        }
        return uri
    }

    private fun callDirectly(activity: Activity, number: String?) {
        val callIntent = Intent(Intent.ACTION_CALL)
        val uri = buildTelUri(activity, number)
        callIntent.data = uri

        val packages = activity.packageManager.queryIntentActivities(callIntent, 0)
        if (packages.isNotEmpty()) {
            // ACTION_CALL goes through a chooser titled "Call...", so the user picks the handling
            // app.
            activity.startActivity(Intent.createChooser(callIntent, "Call..."))
        } else {
            val alertDialog = AlertDialog.Builder(activity).create()
            alertDialog.setTitle(activity.getString(R.string.error_dialing))
            alertDialog.setMessage(activity.getString(R.string.error_dialing_desc, number))
            alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL,
                activity.getString(R.string.button_ok))
            { dialog, _ ->
                dialog.dismiss()
            }
            alertDialog.show()
        }
    }

    fun dialEmergencyNumber(context: Context) {
        // Takes the number from remote config key emergency_phone_number and only opens the
        // dialer, never a direct call.
        dialNumber(context, RemoteConfigProvider.getString("emergency_phone_number"))
    }

    fun dialNumber(context: Context, number: String?) {
        val callIntent = Intent(Intent.ACTION_DIAL)

        val uri = buildTelUri(context, number)
        callIntent.data = uri

        val packages = context.packageManager.queryIntentActivities(callIntent, 0)
        if (packages.isNotEmpty()) {
            context.startActivity(callIntent)
        } else {
            val alertDialog = AlertDialog.Builder(context).create()
            alertDialog.setTitle(context.getString(R.string.error_dialing))
            alertDialog.setMessage(context.getString(R.string.error_dialing_desc, number))
            alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL,
                context.getString(R.string.button_ok))
            { dialog, _ ->
                dialog.dismiss()
            }
            alertDialog.show()
        }
    }

    /**
     * Returns the first run of four consecutive digits, so "code 123456" gives "1234"; returns an
     * empty string when there is none.
     */
    fun extractFourDigits(token: String?): String {
        val p: Pattern = Pattern.compile("\\d{4}")
        val m: Matcher = p.matcher(token)
        var code = ""
        if (m.find()) {
            code = m.group()
        }
        return code
    }

    fun hasSim(context: Context): Boolean {
        val telMgr = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Only an absent SIM counts as missing; locked, unknown or not-ready states return true.
        if (telMgr.simState == TelephonyManager.SIM_STATE_ABSENT) {
            return false
        }

        return true
    }

    /**
     * Open WhatsApp chat
     */
    fun openWhatsApp(context: Context, phoneNumber: String) {
        val url = "https://wa.me/$phoneNumber"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Pinning the package makes resolveActivity consider WhatsApp alone, so the fallback runs
        // whenever that app is not installed.
        intent.setPackage("com.whatsapp")

        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else { // If WhatsApp is not installed, open the WhatsApp website or Play Store
            // A true XmsUtils.isPlayServicesAvailable result opens the Play Store listing;
            // otherwise the WhatsApp download page opens.
            val whatsappUri = if (XmsUtils.isPlayServicesAvailable(context)) {
                Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")
            } else {
                Uri.parse("https://www.whatsapp.com/android/")
            }
            context.startActivity(Intent(Intent.ACTION_VIEW, whatsappUri))
        }
    }
}
