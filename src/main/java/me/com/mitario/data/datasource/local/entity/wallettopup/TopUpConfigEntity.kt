/*
 * Holds a minimum and maximum top-up limit, read from the JSON keys min_limit and max_limit, and
 * lets the pair travel in an Android Parcel. writeToParcel and CREATOR.createFromParcel must
 * handle both fields in the same order, each as a flag and then an optional value.
 */
package me.com.mitario.data.datasource.local.entity.wallettopup

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TopUpConfigEntity(
    @SerializedName("min_limit")
    val minLimit: Int? = 0,
    @SerializedName("max_limit")
    val maxLimit: Int? = 0
):Parcelable{

    override fun describeContents(): Int {
        // Zero means the parcel carries no file descriptors.
        return 0
    }

    // Each nullable value is written as a presence flag (0 = null, 1 = present) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (minLimit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minLimit)
        }
        if (maxLimit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maxLimit)
        }
    }

    companion object CREATOR : Parcelable.Creator<TopUpConfigEntity> {
        override fun createFromParcel(parcel: Parcel): TopUpConfigEntity {
            // Reads minLimit's flag and value before maxLimit's, matching the write order; for
            // example, the written sequence 1, 50, 0 yields minLimit 50 and maxLimit null.
            return TopUpConfigEntity(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<TopUpConfigEntity?> {
            return arrayOfNulls(size)
        }
    }

}
