package me.com.mitario.data.datasource.remote.model.response.dashboard

import android.os.Parcel
import android.os.Parcelable

/**
 * The driver's loyalty standing in the KPIs, which the dashboard's loyalty page shows.
 */
data class Loyalty(
    val content: String? = null,
    val heading: String? = null,
    val id: String? = null,
    val logo: String? = null,
    val title: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(content)
        out.writeString(heading)
        out.writeString(id)
        out.writeString(logo)
        out.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<Loyalty> {
        override fun createFromParcel(parcel: Parcel): Loyalty =
            Loyalty(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<Loyalty?> = arrayOfNulls(size)
    }
}
