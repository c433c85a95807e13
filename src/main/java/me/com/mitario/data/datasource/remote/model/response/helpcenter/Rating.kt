/*
 * Holds a help-center rating (category names, comment and star count) parsed from JSON through the
 * SerializedName keys, and passes it between Android components as a Parcelable. The Parcel
 * constructor reads the list, the comment and a flagged star count in the same order writeToParcel
 * writes them.
 */
package me.com.mitario.data.datasource.remote.model.response.helpcenter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Rating(
    @SerializedName("categories")
    val categories: List<String>?,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("stars")
    val stars: Int?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    /**
     * writeStringList pairs with createStringArrayList, which handles a null list. A nullable Int
     * cannot go through writeInt alone, so stars needs a presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(categories)
        parcel.writeString(comment)
        // A star count of 4 is written as 1,4, and null as a lone 0.
        if (stars != null){
            parcel.writeInt(1)
            parcel.writeInt(stars)
        }else parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Rating> {
        override fun createFromParcel(parcel: Parcel): Rating {
            return Rating(parcel)
        }

        override fun newArray(size: Int): Array<Rating?> {
            return arrayOfNulls(size)
        }
    }
}
