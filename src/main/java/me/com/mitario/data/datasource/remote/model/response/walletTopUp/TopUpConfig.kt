package me.com.mitario.data.datasource.remote.model.response.walletTopUp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Top-up limits and the quick amounts offered on the top-up screen.
 */
data class TopUpConfig(
    @SerializedName("quick_options") val quickOptions: ArrayList<String>? = null,
    @SerializedName("min_limit") val minLimit: Int? = 0,
    @SerializedName("max_limit") val maxLimit: Int? = 0
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(quickOptions)
        out.writeValue(minLimit)
        out.writeValue(maxLimit)
    }

    companion object CREATOR : Parcelable.Creator<TopUpConfig> {
        override fun createFromParcel(parcel: Parcel): TopUpConfig = TopUpConfig(
            parcel.createStringArrayList(),
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?
        )

        override fun newArray(size: Int): Array<TopUpConfig?> = arrayOfNulls(size)
    }
}
