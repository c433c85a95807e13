package me.com.mitario.data.datasource.remote.model.response.helpcenter

import android.os.Parcel
import android.os.Parcelable

/**
 * Who accepted the last ride. No field of it is read yet, so it parcels as nothing.
 */
class AcceptedBy : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AcceptedBy> {
        override fun createFromParcel(parcel: Parcel): AcceptedBy = AcceptedBy()

        override fun newArray(size: Int): Array<AcceptedBy?> = arrayOfNulls(size)
    }
}
