/*
 * Holds a help-center response's pickup and destination addresses, each as two optional text
 * lines. Gson fills it from JSON through the SerializedName keys, and it is passed between Android
 * components as a Parcelable. Writing and reading must follow one order. For destination and then
 * pickup, a presence flag is followed by the nested object. The inner class writes its two strings
 * in field order, and each Parcel constructor reads them back in that same order.
 */
package me.com.mitario.data.datasource.remote.model.response.helpcenter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LineAddress(
    @SerializedName("destination")
    val destination: LineAddresses?,
    @SerializedName("pickup")
    val pickup: LineAddresses?
) : Parcelable {
    /**
     * Each readInt consumes a presence flag from writeToParcel. A 0 yields null without reading
     * nested fields; otherwise the nested creator reads two strings. Reading pickup before
     * destination would misalign the stream.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else LineAddresses.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else LineAddresses.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The 1/0 flag lets a null nested address round-trip, since the nested object has no null
        // encoding of its own.
        if (destination != null) {
            parcel.writeInt(1)
            destination.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
        if (pickup != null) {
            parcel.writeInt(1)
            pickup.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    data class LineAddresses(
        @SerializedName("line_one")
        val lineOne: String?,
        @SerializedName("line_two")
        val lineTwo: String?
    ) : Parcelable {
        /**
         * readString returns null where writeString wrote null, so both lines keep their
         * nullability.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(lineOne)
            parcel.writeString(lineTwo)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR: Parcelable.Creator<LineAddresses> {
            override fun createFromParcel(parcel: Parcel): LineAddresses {
                return LineAddresses(parcel)
            }

            override fun newArray(size: Int): Array<LineAddresses?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LineAddress> {
        override fun createFromParcel(parcel: Parcel): LineAddress {
            return LineAddress(parcel)
        }

        override fun newArray(size: Int): Array<LineAddress?> {
            return arrayOfNulls(size)
        }
    }
}
