/*
 * Models the full reply to an OTP request: status fields, the DeewanOTPCode data and an optional
 * DeewanError, which Gson fills from the annotated JSON keys. In the parcel, each non-string field
 * is preceded by an int flag, 0 for null and 1 for present. writeToParcel and the private
 * constructor must walk the seven fields in the same order. Nested objects are written by their
 * own writeToParcel and read back through their CREATOR companions.
 */
package me.com.mitario.data.datasource.remote.model.deewan

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeewanOTPResponse(
    @SerializedName("replyCode") val replyCode: Int?,
    @SerializedName("replyMessage") val replyMessage: String?,
    @SerializedName("requestId") val requestId: String?,
    @SerializedName("clientRequestId") val clientRequestId: Int?,
    @SerializedName("requestTime") val requestTime: String?,
    @SerializedName("data") val data: DeewanOTPCode?,
    @SerializedName("error") var error: DeewanError?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DeewanOTPResponse> {
        override fun createFromParcel(parcel: Parcel): DeewanOTPResponse {
            return DeewanOTPResponse(parcel)
        }
        
        override fun newArray(size: Int): Array<DeewanOTPResponse?> {
            return arrayOfNulls(size)
        }
    }
    
    /**
     * A 0 flag yields null without reading any more bytes, so the next field starts right after
     * the flag. For example, replyCode 200 reads as 1 then 200.
     */
    private constructor(parcel: Parcel) : this(
        parcel.run { if (readInt() == 0) null else readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.run { if (readInt() == 0) null else readInt() },
        parcel.readString(),
        parcel.run { if (readInt() == 0) null else DeewanOTPCode.createFromParcel(parcel) },
        parcel.run { if (readInt() == 0) null else DeewanError.createFromParcel(parcel) }
    )
    
    override fun describeContents() = 0
    
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(if (replyCode == null) 0 else {
                writeInt(1)
                replyCode!!
            })
            writeString(replyMessage)
            writeString(requestId)
            writeInt(if (clientRequestId == null) 0 else {
                writeInt(1)
                clientRequestId!!
            })
            writeString(requestTime)
            // data is a val, so the null check smart-casts it. error is a var and needs the
            // non-null assertion below.
            if (data == null) {
                writeInt(0)
            } else {
                writeInt(1)
                data.writeToParcel(out, flags)
            }
            if (error == null) {
                writeInt(0)
            } else {
                writeInt(1)
                error!!.writeToParcel(out, flags)
            }
        }
    }
}
