/*
 * Maps an error code and its details text from JSON and makes them Parcelable. The nullable code
 * is written as a 1 or 0 flag followed by its value when present, and details follows as a plain
 * string.
 */
package me.com.mitario.data.datasource.remote.model.deewan

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InternalErrors (
    @SerializedName("code")
    var code: Int? = null,
    @SerializedName("details")
    var details: String? = null
): Parcelable {
    /**
     * Reads the flag first: 0 gives a null code, otherwise the next int is the code. Details is
     * read after that.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A code of 5 writes 1 then 5, while null writes only 0.
        code?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        parcel.writeString(details)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InternalErrors> {
            override fun createFromParcel(parcel: Parcel): InternalErrors {
                return InternalErrors(parcel)
            }

            override fun newArray(size: Int): Array<InternalErrors?> {
                return arrayOfNulls(size)
            }
        }
    }
}
