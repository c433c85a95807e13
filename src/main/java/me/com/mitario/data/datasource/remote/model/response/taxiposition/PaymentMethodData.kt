/*
 * Holds a payment method and its translation as read from JSON by Gson, and lets the pair pass
 * through an Android Parcel in a fixed field order.
 */
package me.com.mitario.data.datasource.remote.model.response.taxiposition

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentMethodData(

    @SerializedName("method")
    var method: String? = null,

    @SerializedName("translation")
    var translation: String? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(method)
        parcel.writeString(translation)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentMethodData> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodData {
            // Reads both strings back in the order writeToParcel wrote them, so swapping either
            // side would put the translation into method.
            return PaymentMethodData(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PaymentMethodData?> {
            return arrayOfNulls(size)
        }
    }
}
