package me.com.mitario.data.datasource.remote.model.response.dashboard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The partner offer shown on the dashboard: its banner image and where it links.
 */
data class Partner(
    @SerializedName("banner") val banner: String? = null,
    @SerializedName("link") val link: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(banner)
        out.writeString(link)
    }

    companion object CREATOR : Parcelable.Creator<Partner> {
        override fun createFromParcel(parcel: Parcel): Partner = Partner(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<Partner?> = arrayOfNulls(size)
    }
}
