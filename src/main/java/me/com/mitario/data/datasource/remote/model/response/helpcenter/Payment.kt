/*
 * Carries a help-center payment record parsed from JSON through the SerializedName keys, and
 * passes it between Android components as a Parcelable. Most amounts arrive as strings. Surcharge
 * and final value are doubles, and processed and walletPayment are booleans, all nullable.
 * writeToParcel and the Parcel constructor must walk the thirteen fields in the same order.
 * Strings go through writeString, which encodes null itself, while each nullable Double or Boolean
 * is preceded by an int presence flag.
 */
package me.com.mitario.data.datasource.remote.model.response.helpcenter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Payment(
    @SerializedName("amount_due")
    val amountDue: String?,
    @SerializedName("amount_paid")
    val amountPaid: String?,
    @SerializedName("amount_paid_from_wallet")
    val amountPaidFromWallet: String?,
    @SerializedName("amount_surcharge")
    val amountSurcharge: Double?,
    @SerializedName("amount_vat")
    val amountVat: String?,
    @SerializedName("currency_symbol")
    val currencySymbol: String?,
    @SerializedName("discount")
    val discount: String?,
    @SerializedName("extra_value")
    val extraValue: String?,
    @SerializedName("final_value")
    val finalValue: Double?,
    @SerializedName("pay_method")
    val payMethod: String?,
    @SerializedName("processed")
    val processed: Boolean?,
    @SerializedName("value")
    val value: String?,
    @SerializedName("wallet_payment")
    val walletPayment: Boolean?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel wrote them. Each readInt() == 0 consumes a
     * presence flag, and the following value is read only when the flag is 1. For example,
     * processed = true is written as 1,1 and read back as true, while null is written as a lone 0
     * and no value is read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amountDue)
        parcel.writeString(amountPaid)
        parcel.writeString(amountPaidFromWallet)
        // A present surcharge is written as flag 1 then the double, and null as flag 0 alone,
        // matching the constructor's check.
        if (amountSurcharge != null) {
            parcel.writeInt(1)
            parcel.writeDouble(amountSurcharge)
        } else parcel.writeInt(0)
        parcel.writeString(amountVat)
        parcel.writeString(currencySymbol)
        parcel.writeString(discount)
        parcel.writeString(extraValue)
        if (finalValue != null) {
            parcel.writeInt(1)
            parcel.writeDouble(finalValue)
        } else parcel.writeInt(0)
        parcel.writeString(payMethod)
        if (processed != null) {
            parcel.writeInt(1)
            // The boolean is stored as int 1 or 0 after the flag, and the constructor turns it
            // back with != 0.
            parcel.writeInt(if (processed) 1 else 0)
        }else parcel.writeInt(0)
        parcel.writeString(value)
        if (walletPayment != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (walletPayment) 1 else 0)
        } else parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Payment> {
        override fun createFromParcel(parcel: Parcel): Payment {
            return Payment(parcel)
        }

        override fun newArray(size: Int): Array<Payment?> {
            return arrayOfNulls(size)
        }
    }
}
