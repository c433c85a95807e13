/*
 * Maps the blocked_user_data JSON object through Gson, then flattens it into an Android Parcel and
 * back. RideBlock writes a presence int and then hands off to BlockedUserData, which writes its
 * fields in one fixed order that each createFromParcel must read the same way.
 */
package me.com.mitario.data.datasource.remote.model.response.taxiposition

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RideBlock(
    @SerializedName("blocked_user_data")
    val blockedUserData: BlockedUserData?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 means there is no nested data and nothing else follows, while 1 means the
        // nested fields follow at once in the same parcel.
        if (blockedUserData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            blockedUserData.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RideBlock> {
        /**
         * Consumes the flag int first, then lets BlockedUserData read its own fields from the
         * parcel's current position.
         */
        override fun createFromParcel(parcel: Parcel): RideBlock = RideBlock(
            if (parcel.readInt() == 0) null else BlockedUserData.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<RideBlock?> = arrayOfNulls(size)
    }

    data class BlockedUserData(
        @SerializedName("call_support_button")
        val callSupportButton: String?,
        @SerializedName("help_center_button")
        val helpCenterButton: Boolean?,
        @SerializedName("offline")
        val offline: String?,
        @SerializedName("offline_description")
        val offlineDescription: String?,
        @SerializedName("offline_link")
        val offlineLink: String?,
        @SerializedName("offline_title")
        val offlineTitle: String?,
        @SerializedName("notify_with_auto_online")
        val autoOnline: Boolean
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(callSupportButton)
            // The nullable Boolean takes one int for presence and, only when present, a second int
            // for its value: null writes 0, true writes 1 then 1, and false writes 1 then 0.
            if (helpCenterButton == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (helpCenterButton) 1 else 0)
            }
            parcel.writeString(offline)
            parcel.writeString(offlineDescription)
            parcel.writeString(offlineLink)
            parcel.writeString(offlineTitle)
            // autoOnline is non-null, so it is written as a bare 1 or 0 with no presence flag.
            parcel.writeInt(if (autoOnline) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<BlockedUserData> {
            /**
             * The inline read calls run in argument order, so the constructor arguments must stay
             * in write order, and the second readInt runs only when the presence flag is non-zero.
             */
            override fun createFromParcel(parcel: Parcel): BlockedUserData =
                BlockedUserData(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<BlockedUserData?> = arrayOfNulls(size)
        }
    }

}
