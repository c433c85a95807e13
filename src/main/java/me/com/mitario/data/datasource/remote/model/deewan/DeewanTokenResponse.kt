/*
 * Maps a JSON reply carrying a token or an error and lets it be passed between Android components
 * as a Parcelable. The parcel constructor must read fields in exactly the order writeToParcel
 * writes them. Each nullable Int and nested object is preceded by a 1 or 0 presence flag, while
 * strings are written as they are.
 */
package me.com.mitario.data.datasource.remote.model.deewan

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeewanTokenResponse(
    @SerializedName("replyCode")
    val replyCode: Int?,
    @SerializedName("replyMessage")
    val replyMessage: String?,
    @SerializedName("requestId")
    val requestId: String?,
    @SerializedName("clientRequestId")
    val clientRequestId: Int?,
    @SerializedName("requestTime")
    val requestTime: String?,
    @SerializedName("data")
    val data: DeewanToken?,
    @SerializedName("error")
    var error: DeewanError?
): Parcelable {
    /**
     * A flag of 0 yields null without reading further. Otherwise the next int or nested object
     * follows, read in place by that type's CREATOR.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else DeewanToken.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else DeewanError.CREATOR.createFromParcel(parcel) ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, replyCode 200 writes 1 then 200, while null writes only 0. The
        // constructor's paired readInt calls depend on this.
        replyCode?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        // Strings take no flag because Parcel.writeString and readString carry null themselves.
        parcel.writeString(replyMessage)
        parcel.writeString(requestId)

        clientRequestId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        parcel.writeString(requestTime)

        // The nested token's fields are written inline right after the flag, so its own write and
        // read order must also match.
        data?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        // Written last so that it lines up with the constructor's final read.
        error?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeewanTokenResponse> {
            override fun createFromParcel(parcel: Parcel): DeewanTokenResponse {
                return DeewanTokenResponse(parcel)
            }

            override fun newArray(size: Int): Array<DeewanTokenResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
