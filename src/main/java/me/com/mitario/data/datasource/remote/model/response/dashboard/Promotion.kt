package me.com.mitario.data.datasource.remote.model.response.dashboard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A promotion listed in the driver's KPIs.
 */
data class Promotion(
    @SerializedName("id") val id: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<Promotion> {
        override fun createFromParcel(parcel: Parcel): Promotion = Promotion(parcel.readString())

        override fun newArray(size: Int): Array<Promotion?> = arrayOfNulls(size)
    }
}
