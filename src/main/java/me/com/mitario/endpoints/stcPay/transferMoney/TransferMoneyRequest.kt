/*
 * Carries the amount and phone number sent to a money transfer endpoint, mapped to JSON keys by
 * Gson, and lets the value pass between Android components as a Parcelable. writeToParcel and
 * CREATOR use the same field order: a presence flag, an optional double, then the phone string.
 */
package me.com.mitario.endpoints.stcPay.transferMoney

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TransferMoneyRequest(@SerializedName("amount") val amount: Double? = null,
                                @SerializedName("phone_number") val phoneNumber: String? = null) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransferMoneyRequest> {
            override fun createFromParcel(parcel: Parcel): TransferMoneyRequest =
                    TransferMoneyRequest(
                            parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                            parcel.readString()
                    )

            override fun newArray(size: Int): Array<TransferMoneyRequest?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The 0/1 flag lets a null amount round-trip: null writes only 0, while 12.5 writes 1 then
        // 12.5.
        if (amount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(amount)
        }
        out.writeString(phoneNumber)
    }
}
