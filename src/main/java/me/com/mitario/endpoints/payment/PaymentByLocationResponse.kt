/*
 * Carries a ride's payment breakdown (surcharge, VAT, ride value, promo validity, distance,
 * duration and two optional nested objects), filled from JSON through the Gson field names and
 * passed between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order, because a parcel holds no field names. The receipt is
 * written inline behind an int presence flag, while the remaining-payment object goes through
 * writeParcelable.
 */
package me.com.mitario.endpoints.payment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import me.com.mitario.data.datasource.remote.model.response.payment.RideApplePayRemainingPayment
import me.com.mitario.data.datasource.remote.model.response.payment.RideReceipt

data class PaymentByLocationResponse(
        @SerializedName("surcharge") val surcharge: Double = 0.0,
        @SerializedName("amount_vat") val amountVat: Double = 0.0,
        @SerializedName("ride_value") val rideValue: Double = 0.0,
        @SerializedName("is_promo_valid") val isPromoValid: Boolean = true,
        @SerializedName("distance") val rideDistance: Double = 0.0,
        @SerializedName("duration") val rideDuration: Double = 0.0,
        @SerializedName("ride_receipt") val rideReceipt: RideReceipt? = null,
        @SerializedName("ride_apple_pay_remaining_payment")
        val rideApplePayRemainingPayment: RideApplePayRemainingPayment? = null
) : Parcelable {

    override
    fun describeContents() : Int {
        return 0
    }

    override
    fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(surcharge)
        out.writeDouble(amountVat)
        out.writeDouble(rideValue)
        // Parcel has no boolean slot here, so true is written as 1 and read back as any non-zero
        // int.
        out.writeInt(if (isPromoValid) 1 else 0)
        out.writeDouble(rideDistance)
        out.writeDouble(rideDuration)
        // A 0 flag stands for null. The reader checks this flag before calling
        // RideReceipt.CREATOR, so the flag must come before the receipt's own fields.
        if (rideReceipt == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            rideReceipt.writeToParcel(out, flags)
        }
        // writeParcelable stores the class name with the object, so readParcelable needs
        // RideApplePayRemainingPayment's class loader to rebuild it.
        out.writeParcelable(rideApplePayRemainingPayment, flags)

        }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<PaymentByLocationResponse> = object : Parcelable.Creator<PaymentByLocationResponse> {
            override
            fun createFromParcel(parcel : Parcel) : PaymentByLocationResponse {
                // The arguments are positional and match the write order. Swapping two adjacent
                // readDouble calls would compile but silently exchange values, for example
                // surcharge and VAT.
                return PaymentByLocationResponse(
                        parcel.readDouble(),
                        parcel.readDouble(),
                        parcel.readDouble(),
                        parcel.readInt() != 0,
                        parcel.readDouble(),
                        parcel.readDouble(),
                        if (parcel.readInt() == 0) null else RideReceipt.CREATOR.createFromParcel(parcel),
                        parcel.readParcelable(RideApplePayRemainingPayment::class.java.classLoader)
                )
            }

        override
        fun newArray(size: Int): Array<PaymentByLocationResponse?> {
            return arrayOfNulls(size)
        }
        }
    }
}
