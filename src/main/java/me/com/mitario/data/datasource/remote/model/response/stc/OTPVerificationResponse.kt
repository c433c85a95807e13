/*
 * Carries the result of an OTP payment verification, filled by Gson from the JSON keys and also
 * writable to an Android Parcel. writeToParcel and createFromParcel must handle the nine fields in
 * the same order. Each of the two nullable numbers is preceded by an int flag, 0 for null and 1
 * for present, which the reader checks before reading the value.
 */
package me.com.mitario.data.datasource.remote.model.response.stc

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OTPVerificationResponse(
    @SerializedName("area")
    val area: String? = null,

    @SerializedName("stc_pay_reference_number")
    val stcPayReferenceNumber: String? = null,

    @SerializedName("amount")
    val amount: Double? = null,

    @SerializedName("status_code")
    val statusCode: Int? = null,

    @SerializedName("payment_id")
    val paymentId: String? = null,

    @SerializedName("merchant_id")
    val merchantId: String? = null,

    @SerializedName("cash_balance")
    val cashBalance: String? = null,

    @SerializedName("payment_date")
    val paymentDate: String? = null,

    @SerializedName("status")
    val status: String? = null
) : Parcelable {
    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(area)
        out.writeString(stcPayReferenceNumber)
        // Parcel has no nullable double, so a flag goes first: an amount of 12.5 writes 1 then
        // 12.5, and null writes only 0.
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

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OTPVerificationResponse> =
            object : Parcelable.Creator<OTPVerificationResponse> {
                // Reads in constructor-parameter order, which matches the write order; changing
                // either side alone shifts every later field.
                override fun createFromParcel(source: Parcel): OTPVerificationResponse {
                    return OTPVerificationResponse(
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else source.readDouble(),
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString()
                    )
                }

                // Returns an array of size nulls for the caller to fill.
                override fun newArray(size: Int): Array<OTPVerificationResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
