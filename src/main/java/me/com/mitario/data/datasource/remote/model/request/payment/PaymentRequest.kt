/*
 * Holds one ride payment as a Gson-mapped model and a Parcelable so it can pass between Android
 * components. The status checks read the payment's own status and requestStatus strings together
 * with the ride's payment method, pre-authorization flag and limit. A payment is pending when it
 * is neither finished nor rejected. writeToParcel and CREATOR must handle the fields in the same
 * order, and CREATOR's order must also match the constructor's parameter order.
 */
package me.com.mitario.data.datasource.remote.model.request.payment

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.google.gson.annotations.SerializedName

import me.com.mitario.data.datasource.local.entity.ride.RideEntity
import me.com.mitario.data.datasource.remote.model.response.payment.Payments

class PaymentRequest(

    @SerializedName("ride_id")
    var rideId: String? = null,
    var driverId: String? = null,

    @SerializedName("customer_id")
    var customerId: String? = null,

    @SerializedName("payment_method")
    var method: String? = null,

    @SerializedName("value")
    var value: Double = 0.0,

    @SerializedName("driver_price")
    var driverPrice: Double = 0.0,

    @SerializedName("extra_value")
    var extraValue: Double = 0.0,

    @SerializedName("amount_due")
    var amountDue: Double = 0.0,

    @SerializedName("amount_surcharge")
    var amountSurcharge: Double = 0.0,

    @SerializedName("amount_vat")
    var amountVat: Double = 0.0,

    @SerializedName("amount_paid")
    var amountPaid: Double = 0.0,

    @SerializedName("amount_due_before_discount")
    var amountDueBeforeDiscount: Double = 0.0,
    var status: String? = null,

    @SerializedName("latitude")
    var latitude: Double = 0.0,

    @SerializedName("longitude")
    var longitude: Double = 0.0,

    @SerializedName("last_location_ts_sec")
    var locationElapsedSecs: Int = 0,

    @SerializedName("pin")
    var pinNumber: String? = null,
    var syncing: Int = 0,

    var requestStatus: String? = null,

    @SerializedName("distance")
    var taximeterDistance: Float = 0F,

    @SerializedName("duration")
    var taximeterDuration: Double = 0.0,

    @SerializedName("waiting_time")
    var taximeterWaitingTime: Double = 0.0,

    @SerializedName("taximeter_price")
    var taximeterPrice: Float = 0F,

    @SerializedName("has_internet_connection") var hasInternetConnection: Boolean = false,

    @SerializedName("is_promo_valid") var isPromoValid: Boolean = true
) : Parcelable {

    // Any nonzero value counts as syncing; the flag is kept as an Int so it round-trips through
    // the parcel unchanged.
    fun isSyncing(): Boolean {
        return syncing != 0
    }

    // Checks in priority order: an explicit status string wins, then a simple payment method
    // counts as done, then the pre-authorized limit, then a PIN-backed method that matches the
    // ride.
    fun isFinished(ride: RideEntity): Boolean {
        if ("finished".equals(status)) {
            return true
        } else if ("rejected".equals(status)) {
            return false
        }

        if (Payments.isSimplePaymentMethod(method)) {
            return true
        }

        // a value above the pre-authorized limit can't be finished
        if (ride.paymentMaxPreAuthorizedValue > 0
            && value + extraValue > ride.paymentMaxPreAuthorizedValue
        ) {
            // For example, a limit of 50 with value 45 and extraValue 10 gives 55, so this returns
            // false; a limit of 0 or less skips this check.
            return false
        }

        val parentMethod = ride.getPaymentMethods()

        // Needs a non-empty pinNumber and the same method the ride has; only then does a corporate
        // method or a pre-authorized ride make the payment finished.
        return if (!TextUtils.isEmpty(pinNumber) &&
            isMethodAsRequestedByPassenger(parentMethod)
        ) {
            "corporate" == parentMethod || ride.paymentPreAuthorized
        } else false
    }

    // Only this exact requestStatus string counts; null or any other value returns false.
    fun isFullySynced(): Boolean {
        return "fully_synced" == requestStatus
    }

    // TextUtils.equals treats two nulls as equal, so a payment and a ride that both lack a method
    // still match.
    fun isMethodAsRequestedByPassenger(requestedMethod: String?): Boolean {
        return TextUtils.equals(method, requestedMethod)
    }

    // A payment over the pre-authorized limit, with no explicit status and no simple method, fails
    // both checks and so ends up pending.
    fun isPending(ride: RideEntity): Boolean {
        return !isFinished(ride) && !isRejected(ride)
    }

    // Mirrors isFinished, but on the non-status path it needs requestStatus in the deleting state
    // instead of a PIN, and it has no simple-method shortcut.
    fun isRejected(ride: RideEntity): Boolean {
        if ("rejected" == status) {
            return true
        } else if ("finished" == status) {
            return false
        }

        if (ride.paymentMaxPreAuthorizedValue > 0
            && value + extraValue > ride.paymentMaxPreAuthorizedValue
        ) {
            return false
        }

        val parentMethod = ride.getPaymentMethods()

        return isRejecting() && isMethodAsRequestedByPassenger(parentMethod) && ("corporate" == parentMethod || ride.paymentPreAuthorized)
    }

    fun isRejecting(): Boolean {
        return "deleting_payment" == requestStatus
    }

    override fun describeContents(): Int {
        return 0
    }

    // The order of these writes is the parcel format; CREATOR reads the fields back in exactly
    // this sequence, so adding or moving a field means changing both.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(rideId)
        out.writeString(driverId)
        out.writeString(customerId)
        out.writeString(method)
        out.writeDouble(value)
        out.writeDouble(driverPrice)
        out.writeDouble(extraValue)
        out.writeDouble(amountDue)
        out.writeDouble(amountSurcharge)
        out.writeDouble(amountVat)
        out.writeDouble(amountPaid)
        out.writeDouble(amountDueBeforeDiscount)
        out.writeString(status)
        out.writeDouble(latitude)
        out.writeDouble(longitude)
        out.writeInt(locationElapsedSecs)
        out.writeString(pinNumber)
        out.writeInt(syncing)
        out.writeString(requestStatus)
        out.writeFloat(taximeterDistance)
        out.writeDouble(taximeterDuration)
        out.writeDouble(taximeterWaitingTime)
        out.writeFloat(taximeterPrice)
        // Booleans are written as 1 or 0 and read back with a nonzero check.
        out.writeInt(if (hasInternetConnection) 1 else 0)
        out.writeInt(if (isPromoValid) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentRequest> = object : Parcelable.Creator<PaymentRequest> {
            override fun createFromParcel(`in`: Parcel): PaymentRequest {
                // Values are passed by position, so the constructor parameters must stay in the
                // same order as the writes in writeToParcel.
                return PaymentRequest(
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readDouble(),
                    `in`.readDouble(),
                    `in`.readDouble(),
                    `in`.readDouble(),
                    `in`.readDouble(),
                    `in`.readDouble(),
                    `in`.readDouble(),
                    `in`.readDouble(),
                    `in`.readString(),
                    `in`.readDouble(),
                    `in`.readDouble(),
                    `in`.readInt(),
                    `in`.readString(),
                    `in`.readInt(),
                    `in`.readString(),
                    `in`.readFloat(),
                    `in`.readDouble(),
                    `in`.readDouble(),
                    `in`.readFloat(),
                    `in`.readInt() != 0,
                    `in`.readInt() != 0
                )
            }

            // The returned array has every slot set to null until the caller fills it.
            override fun newArray(size: Int): Array<PaymentRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
