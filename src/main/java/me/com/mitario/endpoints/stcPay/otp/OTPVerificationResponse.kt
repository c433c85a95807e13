/*
 * Holds the server's reply to an OTP check, which Gson reads from JSON, and makes it Parcelable so
 * it can travel between Android components. writeToParcel and CREATOR.createFromParcel must handle
 * the fields in the same order, or values shift into the wrong properties. Nullable strings go
 * straight through writeString and readString. The nullable Double and Int each carry a presence
 * flag first.
 */
package me.com.mitario.endpoints.stcPay.otp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OTPVerificationResponse(
        @SerializedName("area") val area: String ?= null,
        @SerializedName("stc_pay_reference_number") val stcPayReferenceNumber: String ?= null,
        @SerializedName("amount") val amount: Double ?= null,
        @SerializedName("status_code") val statusCode: Int ?= null,
        @SerializedName("payment_id") val paymentId: String ?= null,
        @SerializedName("merchant_id") val merchantId: String ?= null,
        @SerializedName("cash_balance") val cashBalance: String ?= null,
        @SerializedName("payment_date") val paymentDate: String ?= null,
        @SerializedName("status") val status: String ?= null
) : Parcelable {

    /**
     * No file descriptors are written, so the content flag is zero.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(area)
        out.writeString(stcPayReferenceNumber)
        // nullable values are preceded by a presence flag (0 = null, 1 = value follows)
        if (amount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(amount)
        }
        if (statusCode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(statusCode)
        }
        out.writeString(paymentId)
        out.writeString(merchantId)
        out.writeString(cashBalance)
        out.writeString(paymentDate)
        out.writeString(status)
    }

    /**
     * The companion must be named CREATOR, the name Android's Parcelable contract requires for
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<OTPVerificationResponse> {

        /**
         * Reads the fields in the order they were written, and each flag decides whether the
         * following number is consumed. For example, if amount's flag is 0, amount becomes null
         * and the next int read is statusCode's flag.
         */
        override fun createFromParcel(parcel: Parcel): OTPVerificationResponse {
            return OTPVerificationResponse(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<OTPVerificationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
