package me.com.mitario.data.datasource.remote.model.response.dashboard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A promotion listed in the driver's KPIs.
 */
data class Promotion(
    @SerializedName("id") val id: String? = null,
    /** Set once the driver has seen the promotion on the dashboard. */
    var read: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(if (read) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Promotion> {
        override fun createFromParcel(parcel: Parcel): Promotion = Promotion(parcel.readString(), parcel.readInt() != 0)

        override fun newArray(size: Int): Array<Promotion?> = arrayOfNulls(size)
    }
}
