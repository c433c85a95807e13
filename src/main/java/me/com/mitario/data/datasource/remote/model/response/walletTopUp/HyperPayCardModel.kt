/*
 * Card data parsed from JSON by Gson and passed between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must keep one field order: six strings, then the
 * favorite flag as a presence int followed, when present, by a value int. Any added or reordered
 * field has to change on both sides together, or reads shift onto the wrong values.
 */
package me.com.mitario.data.datasource.remote.model.response.walletTopUp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 *  Model to parse a card for HyperPay
 *
 */
data class HyperPayCardModel(@SerializedName("bin") val bin: String? = null,
                             @SerializedName("expire") val expire: String? = null,
                             @SerializedName("card_brand") val cardBrand: String? = null,
                             @SerializedName("registration_id") val registrationId: String? = null,
                             @SerializedName("cc_number") val ccNumber: String? = null,
                             @SerializedName("cc_name") val ccName: String? = null,
                             @SerializedName("favorite") val favorite: Boolean? = null) : Parcelable {

    /**
     * Writes the strings in constructor order; a null string is written as null and comes back as
     * null from readString.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bin)
        parcel.writeString(expire)
        parcel.writeString(cardBrand)
        parcel.writeString(registrationId)
        parcel.writeString(ccNumber)
        parcel.writeString(ccName)
        // Null marker first, then the value
        if (favorite == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: false writes 1 then 0, true writes 1 then 1, and null writes only 0.
            parcel.writeInt(if (favorite) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HyperPayCardModel> {
        override fun createFromParcel(parcel: Parcel): HyperPayCardModel {
            // Reads in write order; a leading 0 yields null without reading a second int,
            // otherwise the next int gives true when nonzero.
            return HyperPayCardModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<HyperPayCardModel?> {
            return arrayOfNulls(size)
        }
    }
}
