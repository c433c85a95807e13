/*
 * Holds one dated entry of dashboard figures and makes it Parcelable, so it can travel inside
 * DriverKPIs' kpiList. Each nullable number is written as a 1/0 presence flag followed by its
 * value, and date is written directly; the Parcel constructor reads the fields back in this same
 * order.
 */
package me.com.mitario.data.datasource.remote.model.response.dashboard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class KPI(
    @SerializedName("acceptance_rate")
    val acceptanceRate: Int? = 0,
    val date: String? = null,
    val earnings: Double? = 0.0,
    @SerializedName("online_hours")
    val onlineHours: Double? = 0.0,
    val rides: Int? = 0
) : Parcelable {
    /**
     * For an acceptanceRate of 85 the parcel holds 1 then 85, and the constructor reads both. For
     * null it holds only 0, so the second readInt is never made and the next read starts at date.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (acceptanceRate != null) {
            parcel.writeInt(1)
            parcel.writeInt(acceptanceRate)
        } else
            parcel.writeInt(0)

        parcel.writeString(date)

        if (earnings != null) {
            parcel.writeInt(1)
            parcel.writeDouble(earnings)
        } else
            parcel.writeInt(0)

        if (onlineHours != null) {
            parcel.writeInt(1)
            parcel.writeDouble(onlineHours)
        } else
            parcel.writeInt(0)

        if (rides != null) {
            parcel.writeInt(1)
            parcel.writeInt(rides)
        } else
            parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KPI> {
        override fun createFromParcel(parcel: Parcel): KPI {
            return KPI(parcel)
        }

        override fun newArray(size: Int): Array<KPI?> {
            return arrayOfNulls(size)
        }
    }
}
