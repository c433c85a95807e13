/*
 * Carries one city record from a remote response and makes it Parcelable; Gson maps the "city" and
 * "area_code" keys, while "id" is matched by its field name.
 */
package me.com.mitario.data.datasource.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WorkingCitiesResponse(
    val id: Int = 0,
    @SerializedName("city")
    var city: String = "",
    @SerializedName("area_code")
    var areaCode: String = ""
) : Parcelable {

    /**
     * Reads id, city and areaCode in the same order writeToParcel writes them; both strings are
     * non-null fields, so a parcel written by writeToParcel always holds them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(city)
        parcel.writeString(areaCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkingCitiesResponse> {
        override fun createFromParcel(parcel: Parcel): WorkingCitiesResponse {
            return WorkingCitiesResponse(parcel)
        }

        override fun newArray(size: Int): Array<WorkingCitiesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
