/*
 * Collects stateless helpers used across the app: response parsing, bitmap loading and saving,
 * version and date arithmetic, payment label matching, locale and country detection, and timing
 * checks. Several read global session state from DriverSessionState, or values from
 * RemoteConfigProvider and PreferenceStore, instead of taking them as arguments. The PaymentTypes
 * companion holds mutable labels that paymentTypeLabel and getPaymentMethodText read on every
 * call, so changing those labels changes matching everywhere.
 */
package me.com.mitario.utils

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Patterns
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import me.com.mitario.R
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.local.entity.driver_session.PaymentMethodsValuesEntity
import me.com.mitario.data.datasource.remote.model.response.DriverSessionResponse
import me.com.mitario.remoteconfig.RemoteConfigProvider
import me.com.mitario.utils.string.isEqualTo
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object Utils {

    /**
     * Any exception, from reading the body or from Gson, is swallowed and yields null, so null
     * covers both a failed read and unparseable JSON.
     */
    inline fun <reified T> parseBodyAs(body: okhttp3.ResponseBody): T? = try {
        Gson().fromJson(RideUtils.readResponseBody(body), T::class.java)
    } catch (e: Exception) {
        null
    }

    /**
     * The drawable is found by resource name at runtime, then scaled without filtering to exactly
     * width by height, ignoring its aspect ratio.
     */
    fun loadScaledDrawable(context: Context, iconName: String?, width: Int, height: Int): Bitmap {
        val drawable = BitmapFactory.decodeResource(
            context.resources,
            context.resources.getIdentifier(
                iconName,
                "drawable",
                context.packageName
            )
        )
        return Bitmap.createScaledBitmap(drawable, width, height, false)
    }

    /**
     * Compares the remote version part by part with the fixed "21.5.7": "21.6.0" returns true at
     * the second part, "21.4.9" returns false, and an equal last part, as in "21.5", returns
     * false. Empty input counts as not newer.
     */
    fun isVersionNewer(remoteConfigAppVersion: String): Boolean {
        return if (remoteConfigAppVersion.isNotEmpty()) {
            val remoteUpdateVersion: List<Int> = remoteConfigAppVersion.split(".").map { it.toInt() }
            val appVersion: List<Int> = "21.5.7".split(".").map { it.toInt() }

            remoteUpdateVersion.forEachIndexed { i, n ->
                if (n > appVersion[i]) return true
                if (n < appVersion[i]) return false
                if (i == remoteUpdateVersion.lastIndex && n == appVersion[i]) return false
            }

            true
        } else {
            false
        }

    }

    /**
     * Multiplies by screen density, so 16 dp on a density 2.0 screen gives 32.0 px.
     */
    fun dpToPx(context: Context, dp: Float) =
        dp * context.resources.displayMetrics.density

    fun secondsToMinutes(time: Int?): String {
        // Rounds up to whole minutes by adding 59 before integer division: 61 s gives "2", 60 s
        // gives "1" and 0 s gives "0"; only null gives the "1" fallback.
        val minutes = time?.plus(59)?.div(60)
        return minutes?.toString() ?: "1"
    }

    /**
     * Shuffling the digits 0 to 9 and taking the first four yields a four-character code with no
     * repeated digit, which may start with 0.
     */
    fun generateRandomCode(): String {
        val arr = ArrayList<Int>()
        for (i in 0..9) {
            arr.add(i)
        }
        arr.shuffle()
        val result = StringBuilder()
        for (i in 0..3) {
            result.append(arr[i].toString())
        }
        return result.toString()
    }

    fun getAgeFromBirthDate(birthDate: String?): Int? {
        if (TextUtils.isEmpty(birthDate)) {
            return null
        }

        // Expects day-month-year separated by dashes; a string that does not parse returns null.
        val formatter = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val date: Date? = try {
            formatter.parse(birthDate)
        } catch (e: ParseException) {
            return null
        }

        val today = Calendar.getInstance()
        val birthday = Calendar.getInstance()

        birthday.time = date

        // Careful of months
        var age = today[Calendar.YEAR] - birthday[Calendar.YEAR]
        // Subtracts a year when this year's birthday has not come yet: born 15-08-2000 with today
        // 10-08-2024 gives 24, then 23.
        if (today[Calendar.MONTH] < birthday[Calendar.MONTH] ||
            today[Calendar.MONTH] == birthday[Calendar.MONTH] && today[Calendar.DAY_OF_MONTH] < birthday[Calendar.DAY_OF_MONTH]
        ) {
            age--
        }

        return age
    }

    object MapIcons {
        const val PICKUP_ICON = "ic_map_pickup"
        const val DROPOFF_ICON = "ic_map_dropoff"
    }

    fun drawableToBitmap(context: Context, drawableRes: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, drawableRes)
        // Sizes the bitmap by the drawable's intrinsic dimensions and throws if the resource
        // cannot be loaded.
        val bitmap = Bitmap.createBitmap(drawable!!.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    fun formatErrorMessage(code: String?, translationManager: TranslationHelper): String {
        // Looks up the key "error_" plus the code, or a generic text when the code is null or
        // empty; the result reads as title, code, then the translated text.
        val codeText: String = if (code.isNullOrEmpty()) translationManager.translate("generic_server_error") else translationManager.translate("error_" + code)
        return translationManager.translate("error_title") + " " + code + ": " + codeText
    }

    fun getNetworkCountryCode(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // Only the SA and JO network countries are returned from telephony; any other network
        // falls back to the device's default locale country.
        return when {
            isEqualTo(tm.networkCountryIso, "SA") -> "SA"
            isEqualTo(tm.networkCountryIso, "JO") -> "JO"
            else -> Locale.getDefault().country
        }
    }

    fun getLocaleTag(): String {
        var tag: String = Locale.getDefault().language

        // Arabic tags take the country of the current session area, so "ar" with a JO area becomes
        // "ar-jo"; a non-Arabic language gets "-us", as in "en-us".
        if (isArabicLocale()) {
            val countryCode: String? = DriverSessionState.area?.country?.acronym
            tag = when (countryCode) {
                "JO" -> "$tag-jo"
                "SA" -> "$tag-sa"
                else -> tag
            }
        } else {
            tag = "$tag-us"
        }

        return tag
    }

    fun getRealPathFromUri(context: Context, contentUri: Uri?): String? {
        val proj = arrayOf(MediaStore.Images.Media.DATA)

        var result: String? = null
        try {
            // A null uri skips the query, so the result stays null and the path fallback below is
            // also null.
            val cursor: Cursor? = contentUri?.let { uri -> context.contentResolver.query(uri, proj, null, null, null) }
            try {
                cursor?.moveToFirst()
                val column_index = cursor?.getColumnIndex(proj[0])
                result = column_index?.let { cursor!!.getString(column_index) }
            } finally {
                cursor?.close()
            }
            // When the media store returns no value for the data column, the uri's own path is
            // returned; if an exception is thrown, the method returns null unless a value was
            // already read.
            return if (result == null) contentUri?.path else result
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    /**
     * Normalizes server payment names and their aliases to the PaymentTypes labels; any unknown
     * name counts as money.
     */
    private fun paymentTypeLabel(paymentType: String): String = when (paymentType) {
        "credit", "credit_debit", "credit_card", "ccard" -> PaymentTypes.VALUES.credit
        "corporate" -> PaymentTypes.VALUES.corporate
        "wallet" -> PaymentTypes.VALUES.wallet
        "cash", "money" -> PaymentTypes.VALUES.money
        "regular", "epay" -> PaymentTypes.VALUES.regular
        "debit_card", "debit" -> PaymentTypes.VALUES.debitCard
        else -> PaymentTypes.VALUES.money
    }

    /**
     * Returns the text of the first method whose normalized param matches id ignoring case, or the
     * localized money string when none matches or the list is empty.
     */
    fun getPaymentMethodText(paymentMethods: List<PaymentMethodsValuesEntity>, id: String, context: Context): String {
        paymentMethods.forEach {
            when {
                id.equals("regular", true) && paymentTypeLabel(it.param).equals("epay", true) -> return it.txt.orEmpty()
                id.equals(paymentTypeLabel(it.param), true) -> return it.txt.orEmpty()
            }
        }
        return context.resources.getString(R.string.money)
    }

    @Retention
    annotation class PaymentTypes() {
        /**
         * These are mutable globals read on each call, not constants.
         */
        companion object VALUES {
            var wallet = "wallet"
            var credit = "credit_card"
            var corporate = "corporate"
            var debitCard = "debit_card"
            var regular = "regular"
            var money = "money"
        }
    }

    object AreaBalanceUpdater {
        fun updateBalanceAlertFrequency(driverSessionResponse: DriverSessionResponse, sharedPrefs: PreferenceStore) {

            // Only the first area's frequency is used; a missing areas list or value leaves the
            // stored preference unchanged.
            driverSessionResponse.areas?.get(0)?.negativeBalanceAlertLimitFrequency?.toDouble()?.also { negativeBalanceAlertLimitFrequency ->
                val newNegativeBalanceAlertLimitFrequency = when {
                    negativeBalanceAlertLimitFrequency > 24.0 -> 1.0
                    negativeBalanceAlertLimitFrequency < 1.0 -> 24.0
                    else -> 24 / negativeBalanceAlertLimitFrequency
                }
                sharedPrefs.putValue("negative_balance_alert_limit_frequency", newNegativeBalanceAlertLimitFrequency)
            }
        }
    }

    /**
     * Built from whole seconds, so 2500 ms elapsed is reported as 2000.
     */
    fun getElapsedMillis() = (elapsedAreaSeconds() * 1000)

    private fun elapsedAreaSeconds(): Long {
        // Without an area timestamp the elapsed time is 0; the stamp must come from the same
        // elapsedRealtime clock for the subtraction to be meaningful.
        val areaStateStamp = DriverSessionState.area?.timeStamp ?: return 0

        val elapsedMillis = SystemClock.elapsedRealtime() - areaStateStamp
        return TimeUnit.MILLISECONDS.toSeconds(elapsedMillis)
    }

    fun isInSaudiArabia(context: Context): Boolean {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val isInKSA: Boolean
        // An empty network country falls back to the default locale's country.
        isInKSA = if (telephonyManager.networkCountryIso.isEmpty()
        ) isEqualTo(Locale.getDefault().country, "SA")
        else isEqualTo(telephonyManager.networkCountryIso, "SA")
        return isInKSA
    }

    fun isPermissionGranted(context: Context): Boolean = PermissionHelper.hasPermission(context)

    fun shouldShowPermissionDialog(preferences: PreferenceStore): Boolean {
        // A stored 0 means no time was recorded, so the dialog is shown.
        val lastTimePermissionIgnored: Long = preferences.getValue("permission_show_time", 0L) as Long
        // in hours
        val millis = System.currentTimeMillis() - lastTimePermissionIgnored
        // Whole hours rounded down: ignored 5.5 hours ago with a remote setting of 6 gives 5, so
        // the dialog stays hidden.
        val diffHours = millis / (1000 * 60 * 60)
        return if (lastTimePermissionIgnored != 0L) {
            diffHours >= RemoteConfigProvider.getString("permission_repeat_hours").toInt()
        } else true
    }

    fun isValidUrl(url: String?): Boolean {
        if (url == null || url.isEmpty()) {
            return false
        }
        return try {
            // The URL must pass both the platform check and the web URL pattern.
            URLUtil.isValidUrl(url) && Patterns.WEB_URL.matcher(url).matches()
        } catch (e: Exception) {
            false
        }
    }

    fun openPlayStore(context: Context) {
        val uri = Uri.parse("market://details?id=me.com.mitario")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // Needed to start an activity from a context that may not be an Activity.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(goToMarket)
    }

    suspend fun saveBitmapToFile(bitmap: Bitmap, filename: String): File? {
        // The file work runs on the IO dispatcher, and the caller suspends until it finishes.
        val deferedJob = CoroutineScope(Dispatchers.IO).async {
            var bitmapfile: File? = null
            try {
                // Writes to the root of external storage, creating the file if absent and
                // overwriting its contents.
                bitmapfile = File(Environment.getExternalStorageDirectory().toString() + File.separator + filename)
                bitmapfile.createNewFile()
                //write the bytes in file
                val bos = ByteArrayOutputStream()
                // The bitmap is always JPEG-encoded at quality 70 in memory first, then written in
                // one call.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70 /*ignored for PNG*/, bos)
                val bitmapdata = bos.toByteArray()
                val fos = FileOutputStream(bitmapfile)
                try {
                    fos.write(bitmapdata)
                    fos.flush()
                } finally {
                    fos.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure returns null to the caller, even if the file was already created.
                bitmapfile = null
            }
            bitmapfile
        }
        return deferedJob.await()
    }
}
