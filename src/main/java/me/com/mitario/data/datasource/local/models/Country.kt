/*
 * Country record that Gson fills from snake_case JSON keys and that can be passed between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the seven
 * fields in the same order and with the same types.
 */
package me.com.mitario.data.datasource.local.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Country(
    @SerializedName("dial_code")
    var dialCode: String? = null,
    var code: String? = null,
    var name: String? = null,
    @SerializedName("number_format")
    var numberFormat: String? = null,
    @SerializedName("number_length")
    var numberLength: Int = 0,
    @SerializedName("image_str")
    var imageStr: String? = null,
    var isSelected: Boolean = false
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Country> = object : Parcelable.Creator<Country> {
            override fun createFromParcel(parcel: Parcel): Country {
                // Reads the fields in exactly the order writeToParcel writes them. Reordering or
                // adding a field on only one side shifts every later value.
                return Country(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Country?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(dialCode)
        out.writeString(code)
        out.writeString(name)
        out.writeString(numberFormat)
        out.writeInt(numberLength)
        out.writeString(imageStr)
        // The Boolean is stored as an int, 1 or 0, and any nonzero value is read back as true.
        out.writeInt(if (isSelected) 1 else 0)
    }
}
