/*
 * Maps a single SMS identifier string from JSON and makes it Parcelable. Its parcel form is just
 * that one string, which may be null.
 */
package me.com.mitario.data.datasource.remote.model.deewan

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SentSMSIDs (
    @SerializedName("SMSId")
    var SMSId: String? = null,
): Parcelable {
    /**
     * Reads back the single string written by writeToParcel, with no presence flag needed.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(SMSId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SentSMSIDs> {
            override fun createFromParcel(parcel: Parcel): SentSMSIDs {
                return SentSMSIDs(parcel)
            }

            override fun newArray(size: Int): Array<SentSMSIDs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
