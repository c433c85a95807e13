/*
 * Collects helpers for the driver's payment flow and device checks. buildPaymentRequest fills a
 * PaymentRequest from the ride, the final payment values, the last location, TaximeterManager's
 * running totals and a RidePaymentRules object, which createRidePaymentRules builds from the
 * ride's receipt. The other helpers format signed wallet differences, store a location-permission
 * label, choose storage permissions by API level, check connectivity, play a GIF once through
 * Glide, log analytics events, parse and validate MM/yy card expiry text, and read a response body
 * as text. The only shared state is the MM/yy formatter used by parseExpiryYear.
 */
package me.com.mitario.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.net.ConnectivityManager
import android.os.Build
import android.widget.ImageView
import androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale
import androidx.core.content.ContextCompat.checkSelfPermission
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.analytics.FirebaseAnalytics
import me.com.mitario.core.manager.TaximeterManager
import me.com.mitario.data.datasource.local.DriverSessionState
import me.com.mitario.data.datasource.remote.model.request.payment.PaymentRequest
import me.com.mitario.data.datasource.remote.model.response.payment.FinalPaymentValues
import me.com.mitario.data.datasource.remote.model.response.payment.RidePaymentRules
import me.com.mitario.data.datasource.local.entity.ride.RideEntity
import me.com.mitario.domain.model.dataclass.PaymentMethod
import me.com.mitario.domain.rules.MoneyFormatter
import me.com.mitario.service.LocationTrackingService
import okhttp3.ResponseBody
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object RideUtils {
    /**
     * Non-lenient parsing rejects out-of-range parts such as month 13 instead of rolling them into
     * the next year.
     */
    private val expiryDateFormat: SimpleDateFormat = SimpleDateFormat("MM/yy", Locale.US).apply {
        isLenient = false
    }
    /**
     * d is an extra amount. It is sent as extraValue and, together with the taximeter, decides
     * whether the passenger PIN is attached.
     */
    fun buildPaymentRequest(
        ride: RideEntity,
        finalPaymentValues: FinalPaymentValues,
        location: Location?,
        ridePaymentRules: RidePaymentRules,
        d: Double = 0.0,
        context: Context
    ): PaymentRequest {
        val paymentRequest = PaymentRequest()
        val paymentId = ride.paymentMethod?.paymentId
        // A ride with no payment id sends an empty method string, which also never matches
        // "credit_card" below.
        val paymentMethod = if (paymentId != null) {
            PaymentMethod.convertToPaymentId(paymentId)
        } else {
            ""
        }
        paymentRequest.rideId = ride.rideId
        paymentRequest.driverId = DriverSessionState.driverSessionResponse?.driverId
        paymentRequest.method = paymentMethod
        paymentRequest.hasInternetConnection = isNetworkAvailable(context)
        // Without a location, the coordinates and fix age keep PaymentRequest's defaults.
        if (location != null) {
            val lastFixTime: Long = LocationTrackingService.lastFixTime
            paymentRequest.latitude = location.latitude
            paymentRequest.longitude = location.longitude
            // The Long fix time is narrowed with toInt, which keeps only its low 32 bits.
            paymentRequest.locationElapsedSecs = lastFixTime.toInt()
        }
        paymentRequest.requestStatus = "posting_payment"
        paymentRequest.isPromoValid = finalPaymentValues.paymentDetails.isPromoValid
        // The taximeter totals are read at call time, so the request reflects the meter as it
        // stands when the payment is built.
        val instance: TaximeterManager = TaximeterManager
        paymentRequest.taximeterDistance = instance.distanceInKm
        paymentRequest.taximeterDuration = instance.durationInMinutes
        paymentRequest.taximeterWaitingTime = instance.waitingTimeInMinutes
        paymentRequest.taximeterPrice = instance.price
        val forceRequestPaymentPin: Boolean = ride.forceRequestPaymentPin
        // The PIN is attached only when the ride does not force a PIN prompt and either the meter
        // price is within tolerance of the ride value, or the meter is not editable and d is 0.0.
        // Example: with forceRequestPaymentPin false, isEditable false and d 0.0, the PIN is sent
        // whatever the tolerance check says; with forceRequestPaymentPin true it is never sent.
        if (!forceRequestPaymentPin && (instance.isPriceWithinTolerance(
                ridePaymentRules.rideValue.toDouble()
            ) || (!instance.isEditable && d == 0.0))
        ) {
            paymentRequest.pinNumber = ride.passenger?.pin
        }
        paymentRequest.customerId = ride.passenger?.passengerid
        paymentRequest.value = ridePaymentRules.rideValue.toDouble()
        val rideReceipt = finalPaymentValues.paymentDetails.rideReceipt
        // With no receipt, amountDue keeps its default, while amountDueBeforeDiscount below falls
        // back to 0.0.
        if (rideReceipt != null) {
            paymentRequest.amountDue = rideReceipt.totalAmountWithTax
        }
        paymentRequest.amountSurcharge = ridePaymentRules.rideSurcharge
        paymentRequest.amountVat = ridePaymentRules.rideVAT
        paymentRequest.amountPaid = ridePaymentRules.mPassengerCash
        // Card payments report no cash paid, replacing the passenger cash set just above.
        if (paymentMethod == "credit_card") {
            paymentRequest.amountPaid = 0.0
        }
        paymentRequest.extraValue = d
        paymentRequest.amountDueBeforeDiscount = rideReceipt?.cashToBeCollected ?: 0.0
        return paymentRequest
    }

    /**
     * d is the new amount and d1 the reference. The view first gets the plain difference, then the
     * signed absolute difference when the two differ. Example: d 15 and d1 10 show plusSign with
     * 5; d 10 and d1 15 show minusSign with 5; equal amounts keep the unsigned zero.
     */
    fun updateWalletDetail(
        d: Double,
        mCurrencyRules: MoneyFormatter,
        mWalletDetailCardView: ExpandableCardView,
        d1: Double, plusSign: String, minusSign: String
    ) {
        mWalletDetailCardView.resetValue()
        val d2 = d - d1
        mWalletDetailCardView.setValue(mCurrencyRules.formatPrice(d2, false))
        if (d > d1) {
            mWalletDetailCardView.setValue(
                formatWithSign(plusSign, mCurrencyRules.formatPrice(d2, false))
            )
        } else if (d < d1) {
            mWalletDetailCardView.setValue(
                formatWithSign(minusSign, mCurrencyRules.formatPrice(d1 - d, false))
            )
        }
    }

    /**
     * When the default language is Arabic, the symbol follows the value ("5 +"); otherwise it
     * comes first ("+ 5"). Both forms use one space.
     */
    fun formatWithSign(symbol: String, value: String): String {
        return if (Locale.getDefault().language == "ar") {
            String.format(
                Locale.getDefault(),
                "%s %s",
                value,
                symbol
            )
        } else {
            String.format(
                Locale.getDefault(),
                "%s %s",
                symbol,
                value
            )
        }
    }

    /**
     * Stores one of three labels under LOCATION_PERMISSION_STATE, chosen from the fine, coarse
     * and, on Android 10 and later, background location grants.
     */
    fun saveLocationPermissionState(context: Context, sharedPrefs: PreferenceStore) {
        val locationGps = checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        val locationNetwork = checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        val isLocAutorVersionS: Boolean

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val backgroundLoc =
                checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            // Every branch of the when below writes the label, so on Android 12 and later it alone
            // decides the result: background plus coarse gives "Allow all the time", coarse alone
            // gives "Allow only while using the app", and anything else gives "Deny".
            isLocAutorVersionS = (PackageManager.PERMISSION_GRANTED == backgroundLoc && PackageManager.PERMISSION_GRANTED == locationNetwork)
            if ((PackageManager.PERMISSION_GRANTED == locationGps) && (PackageManager.PERMISSION_GRANTED == locationNetwork)) {
                sharedPrefs.putValue("LOCATION_PERMISSION_STATE", "Allow all the time")
            } else {
                sharedPrefs.putValue("LOCATION_PERMISSION_STATE", "Deny")
            }
            when {
                isLocAutorVersionS -> sharedPrefs.putValue("LOCATION_PERMISSION_STATE", "Allow all the time")
                PackageManager.PERMISSION_GRANTED == locationNetwork -> sharedPrefs.putValue("LOCATION_PERMISSION_STATE", "Allow only while using the app")
                else -> sharedPrefs.putValue("LOCATION_PERMISSION_STATE", "Deny")
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val backgroundLoc =
                checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            val result =
                PackageManager.PERMISSION_GRANTED == backgroundLoc && PackageManager.PERMISSION_GRANTED == locationNetwork
            // Android 10 and 11 follow the same three-way rule as the branch above.
            when {
                result -> sharedPrefs.putValue("LOCATION_PERMISSION_STATE", "Allow all the time")
                PackageManager.PERMISSION_GRANTED == locationNetwork -> sharedPrefs.putValue("LOCATION_PERMISSION_STATE", "Allow only while using the app")
                else -> sharedPrefs.putValue("LOCATION_PERMISSION_STATE", "Deny")
            }
        } else {
            // Before Android 10 there is no separate background permission, so fine plus coarse
            // counts as "Allow all the time" and anything less as "Deny".
            val result = PackageManager.PERMISSION_GRANTED == locationGps && PackageManager.PERMISSION_GRANTED == locationNetwork
            if (result) {
                sharedPrefs.putValue("LOCATION_PERMISSION_STATE", "Allow all the time")
            } else {
                sharedPrefs.putValue("LOCATION_PERMISSION_STATE", "Deny")
            }
        }
    }

    /**
     * From Android 13 on, per-media read permissions replace the broad storage pair.
     * hasStoragePermissions and shouldShowStorageRationale check the same set for the running
     * level.
     */
    fun getStoragePermissions(): Array<String> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO
            )
        } else {
            arrayOf<String>(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * True only when every permission in the level's set is granted.
     */
    fun hasStoragePermissions(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) ==
                    PackageManager.PERMISSION_GRANTED && checkSelfPermission(
                context,
                Manifest.permission.READ_MEDIA_VIDEO
            ) ==
                    PackageManager.PERMISSION_GRANTED && checkSelfPermission(
                context,
                Manifest.permission.READ_MEDIA_AUDIO
            ) ==
                    PackageManager.PERMISSION_GRANTED
        } else {
            checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * True only when a rationale applies to every permission in the set; if one permission lacks
     * it, the result is false.
     */
    fun shouldShowStorageRationale(activity: Activity): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_MEDIA_IMAGES) &&
                    shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.READ_MEDIA_VIDEO
                    ) && shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.READ_MEDIA_AUDIO
            )
        } else {
            shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
        }
    }

    /**
     * No active network gives false; a network that is still connecting counts as available.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    fun loadImageInto(context: Context, resourceId: Int, imageView: ImageView) {
        // Both listener callbacks return false, so Glide still places the GIF, or runs its usual
        // failure handling, on the view.
        Glide.with(context).asGif().load(resourceId).listener(ImageLoadListener()).into(
            imageView
        )
    }

    // Plays the loaded GIF only once
    class ImageLoadListener : RequestListener<GifDrawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<GifDrawable>,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: GifDrawable,
            model: Any,
            target: Target<GifDrawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            resource.setLoopCount(1)
            return false
        }
    }

    /**
     * A null context skips logging without error; the event is sent with no parameters.
     */
    fun logFirebaseEvent(context: Context?, eventName: String) {
        if (context != null) {
            FirebaseAnalytics.getInstance(context).logEvent(eventName, null)
        }
    }

    /**
     * Returns null when there is no receipt. The fare comes from ride.calculateFare on the
     * receipt's ride value as a Float, VAT is parsed from the formatted amount text, and the
     * passenger wallet counts only for wallet-paid rides, otherwise 0.0.
     */
    fun createRidePaymentRules(
        ride: RideEntity,
        finalPaymentValues: FinalPaymentValues,
        currencyRules: MoneyFormatter
    ): RidePaymentRules? {
        val rideReceipt = finalPaymentValues.paymentDetails.rideReceipt
        if (rideReceipt == null) {
            return null
        }
        return RidePaymentRules(
            ride.calculateFare(rideReceipt.rideValue.toFloat()),
            rideReceipt.surcharge,
            currencyRules.parseAmount(finalPaymentValues.paymentDetails.amountVat),
            ride.cancellationFine,
            if (ride.walletPayment) rideReceipt.passengerWallet else 0.0,
            ride.surgeMultiplier,
            rideReceipt.valueAddedTax,
            rideReceipt.rideHailingSurcharge,
            rideReceipt.interCitySurcharge,
            currencyRules
        )
    }

    /**
     * Empty text, or text containing "null", gives the current year instead of failing; text that
     * doesn't parse as MM/yy gives null. SimpleDateFormat places the two-digit year within 80
     * years before and 20 after now, so "07/29" gives a four-digit year ending in 29.
     */
    fun parseExpiryYear(expiry: String): String? {
        try {
            val date: Date = if (expiry.isNotEmpty() && !expiry.contains("null")) {
                expiryDateFormat.parse(expiry)
            } else {
                Date()
            }
            return formatYear(date)
        } catch (e: ParseException) {
            return null
        }
    }

    private fun formatYear(date: Date): String {
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = date
        return calendar[Calendar.YEAR].toString()
    }

    /**
     * Lines are joined with no separator, so line breaks are dropped ("a\nb" becomes "ab"). After
     * a read error the text read so far is returned, and the body is closed in every case. Bytes
     * are decoded with the platform default charset.
     */
    fun readResponseBody(responseBody: ResponseBody?): String? {
        if (responseBody == null) {
            return null
        }
        val sb = StringBuilder()
        try {
            val reader = BufferedReader(InputStreamReader(responseBody.byteStream()))
            var line = reader.readLine()
            while (line != null) {
                sb.append(line)
                line = reader.readLine()
            }
        } catch (iOException: IOException) {
            iOException.printStackTrace()
        } finally {
            responseBody.close()
        }
        return sb.toString()
    }

    /**
     * Requires exactly MM/YY with a month from 01 to 12. It then rejects years before the current
     * two-digit year and, within the current year, earlier months. The current month itself
     * passes, so a card stays valid through its expiry month.
     */
    fun isExpirationDateValid(expirationDate: String): Boolean {
        val regex = Regex("^(0[1-9]|1[0-2])\\/[0-9]{2}$")
        if (!regex.matches(expirationDate)) {
            return false
        }

        val parts = expirationDate.split("/")
        val month = parts[0]
        val year = parts[1]

        val currentYear = Calendar.getInstance().get(Calendar.YEAR) % 100
        // Calendar months start at 0, hence the +1 before comparing with MM.
        val currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1

        if (year.toInt() < currentYear) {
            return false
        }
        if (year.toInt() == currentYear) {
            if (month.toInt() < currentMonth) {
                return false
            }
        }
        return true
    }
}
