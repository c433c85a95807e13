/*
 * Holds whether a driver must verify, whether verification can be skipped, and the skip_after and
 * verification_screen_expiry values, read from JSON by Gson. The companion object itself is the
 * Parcelable CREATOR and delegates to the secondary constructor. That constructor must read fields
 * in the order writeToParcel writes them: message, two booleans as bytes, then two ints.
 */
package me.com.mitario.endpoints.taxiposition.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DriverVerification(
    @SerializedName("message") val message: String,
    @SerializedName("verification_required") val verificationRequired: Boolean,
    @SerializedName("can_skip_verification") var canSkipVerification: Boolean,
    @SerializedName("skip_after") val skipAfter: Int,
    @SerializedName("verification_screen_expiry") val verificationScreenExpiry: Int) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DriverVerification> {

        override fun createFromParcel(parcel: Parcel): DriverVerification {
            return DriverVerification(parcel)
        }

        override fun newArray(size: Int): Array<DriverVerification?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * If readString returns null, toString() yields the text "null" rather than failing the
     * non-null message.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // True writes 1 and false writes 0, matching the non-zero check in the parcel constructor.
        parcel.writeByte(if (verificationRequired) 1 else 0)
        parcel.writeByte(if (canSkipVerification) 1 else 0)
        parcel.writeInt(skipAfter)
        parcel.writeInt(verificationScreenExpiry)
    }
}
