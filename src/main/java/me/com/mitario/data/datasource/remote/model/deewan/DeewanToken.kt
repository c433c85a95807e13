/*
 * Holds the access token string that Gson reads from the access_token JSON key, and lets it pass
 * through an Android Parcel as one nullable string.
 */
package me.com.mitario.data.datasource.remote.model.deewan

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeewanToken(
    @SerializedName("access_token") val access_token: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DeewanToken> {
        override fun createFromParcel(parcel: Parcel): DeewanToken {
            return DeewanToken(parcel)
        }
        
        override fun newArray(size: Int): Array<DeewanToken?> {
            return arrayOfNulls(size)
        }
    }
    
    private constructor(parcel: Parcel) : this(
        parcel.readString()
    )
    
    override fun describeContents() = 0
    
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // This single string is the whole parcel layout, matching the one readString in the
            // private constructor.
            writeString(access_token)
        }
    }
}
