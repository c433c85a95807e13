/*
 * Holds three URLs for a 3D Secure top up: the page to open, the success URL and the failure URL.
 * It is mapped by Gson and is both Serializable and Parcelable, with writeToParcel and
 * createFromParcel sharing one field order.
 */
package me.com.mitario.data.datasource.remote.model.response.walletTopUp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Payment3DSecureUrlData(

        @SerializedName("3d_secure")
        var url3DSecure: String,

        @SerializedName("success")
        var urlSuccess: String,

        @SerializedName("fail")
        var urlFailure: String
) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url3DSecure)
        parcel.writeString(urlSuccess)
        parcel.writeString(urlFailure)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Payment3DSecureUrlData> {
        override fun createFromParcel(parcel: Parcel): Payment3DSecureUrlData {
            // Reads back the 3D Secure, success and failure URLs in write order; if any string
            // comes back null, the non-null assertion throws NullPointerException.
            return Payment3DSecureUrlData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Payment3DSecureUrlData?> {
            return arrayOfNulls(size)
        }
    }
}
