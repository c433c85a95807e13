/*
 * Models a ride record that Gson fills from the JSON keys in SerializedName and that moves between
 * Android components as a Parcelable. writeToParcel and CREATOR share one fixed field order.
 * Nested objects get a 0/1 null flag followed by their own fields, strings are written directly,
 * and isOrder comes last as an int. If any nested type reads back a different amount than it
 * wrote, every later field is misread.
 */
package me.com.mitario.data.datasource.remote.model.response.helpcenter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LastRide(
    @SerializedName("accepted_by")
    val acceptedBy: AcceptedBy?,
    @SerializedName("address")
    val address: Address?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("destination")
    val destination: Destination?,
    @SerializedName("estimated_fare")
    val estimatedFare: EstimatedFare?,
    @SerializedName("_id")
    val id: String?,
    @SerializedName("line_address")
    val lineAddress: LineAddress?,
    @SerializedName("payment")
    val payment: Payment?,
    @SerializedName("rating")
    val rating: Rating?,
    @SerializedName("state")
    val state: String?,
    @SerializedName("is_order")
    val isOrder: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the contract with createFromParcel below. A new field must go in at
     * the same position in both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0 alone stands for null and makes the reader skip the nested CREATOR. A 1 means the
        // nested object's fields follow immediately.
        if (acceptedBy == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            acceptedBy.writeToParcel(out, flags)
        }
        if (address == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            address.writeToParcel(out, flags)
        }
        // createdAt, id and state use writeString, which handles null without a separate flag.
        out.writeString(createdAt)
        if (destination == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            destination.writeToParcel(out, flags)
        }
        if (estimatedFare == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            estimatedFare.writeToParcel(out, flags)
        }
        out.writeString(id)
        if (lineAddress == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            lineAddress.writeToParcel(out, flags)
        }
        if (payment == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            payment.writeToParcel(out, flags)
        }
        if (rating == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            rating.writeToParcel(out, flags)
        }
        out.writeString(state)
        // isOrder is non-null, so it gets no presence flag. True is written as 1 and false as 0,
        // and the reader turns any non-zero value back into true.
        out.writeInt(if (isOrder) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LastRide> = object : Parcelable.Creator<LastRide> {
            // Arguments read the stream in constructor order. For example, a null acceptedBy
            // followed by a present address consumes 0, then 1, then the Address fields.
            override fun createFromParcel(source: Parcel): LastRide {
                return LastRide(
                    if (source.readInt() == 0) null else AcceptedBy.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else Address.CREATOR.createFromParcel(source),
                    source.readString(),
                    if (source.readInt() == 0) null else Destination.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else EstimatedFare.CREATOR.createFromParcel(
                        source
                    ),
                    source.readString(),
                    if (source.readInt() == 0) null else LineAddress.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else Payment.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else Rating.CREATOR.createFromParcel(source),
                    source.readString(),
                    source.readInt() != 0
                )
            }

            // Returns an empty array of the requested size.
            override fun newArray(size: Int): Array<LastRide?> {
                return arrayOfNulls(size)
            }
        }
    }
}
