package me.com.mitario.data.datasource.remote.model.response.dashboard

import android.os.Parcel
import android.os.Parcelable

/**
 * The driver's loyalty standing in the KPIs; the dashboard only checks that it is present.
 */
class Loyalty : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
    }

    companion object CREATOR : Parcelable.Creator<Loyalty> {
        override fun createFromParcel(parcel: Parcel): Loyalty = Loyalty()

        override fun newArray(size: Int): Array<Loyalty?> = arrayOfNulls(size)
    }
}
