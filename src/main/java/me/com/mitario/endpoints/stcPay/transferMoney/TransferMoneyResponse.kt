/*
 * Holds the payment reference, OTP reference and expiry duration returned by the transfer
 * endpoint, filled from JSON by Gson through the serialized names. As a Parcelable it writes the
 * two strings first, then a presence flag and the optional integer. createFromParcel reads in
 * exactly that order, so reordering either side breaks the other.
 */
package me.com.mitario.endpoints.stcPay.transferMoney

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TransferMoneyResponse(@SerializedName("stc_payment_reference") val stcPaymentReference: String? = null,
                 @SerializedName("otp_reference") val otpReference: String? = null,
                 @SerializedName("expiry_duration") val expiryDuration: Int? = null) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransferMoneyResponse> {
            override fun createFromParcel(parcel: Parcel): TransferMoneyResponse =
                    TransferMoneyResponse(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readInt().let { if (it == 0) null else parcel.readInt() }
                    )

            override fun newArray(size: Int): Array<TransferMoneyResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(stcPaymentReference)
        out.writeString(otpReference)
        // A null expiryDuration writes flag 0 alone, while 300 writes 1 then 300. The reader takes
        // the second int only when the flag is non-zero.
        if (expiryDuration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(expiryDuration)
        }
    }
}
