/*
 * Wraps a record id and a madaCardBins string so Gson can fill it from JSON and it can travel in a
 * Parcel.
 */
package me.com.mitario.data.datasource.local.entity.wallettopup

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class MadaCardBinsEntity (
        var id:Int,
        @SerializedName("mada_card_bins"  ) var madaCardBins : String? = null
):Parcelable{
        companion object CREATOR : Parcelable.Creator<MadaCardBinsEntity> {
        override fun createFromParcel(parcel: Parcel): MadaCardBinsEntity {
                // Reads the int id and then the string, the same order that writeToParcel uses.
                return MadaCardBinsEntity(parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<MadaCardBinsEntity?> {
                return arrayOfNulls(size)
        }
}
override fun describeContents(): Int {
        return 0
}

/**
 * The order here must match createFromParcel, and writeString allows a null madaCardBins.
 */
override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(madaCardBins)
}

}
