/*
 * Country data like Country but without a selection flag, parcelled as six fields. dialCode has no
 * SerializedName, so Gson matches it by the JSON key dialCode rather than dial_code.
 */
package me.com.mitario.data.datasource.local.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ParcelableCountry(
    var dialCode: String? = null,
    var code: String? = null,
    var name: String? = null,
    @SerializedName("number_format")
    var numberFormat: String? = null,
    @SerializedName("number_length")
    var numberLength: Int = 0,
    @SerializedName("image_str")
    var imageStr: String? = null
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableCountry> =
            object : Parcelable.Creator<ParcelableCountry> {
                override fun createFromParcel(parcel: Parcel): ParcelableCountry {
                    // The six reads mirror the six writes in writeToParcel, in the same order:
                    // four strings, one int, then one string.
                    return ParcelableCountry(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<ParcelableCountry?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flags are not used here. Any field added here needs a matching read at the same position in
     * createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(dialCode)
        out.writeString(code)
        out.writeString(name)
        out.writeString(numberFormat)
        out.writeInt(numberLength)
        out.writeString(imageStr)
    }
}
