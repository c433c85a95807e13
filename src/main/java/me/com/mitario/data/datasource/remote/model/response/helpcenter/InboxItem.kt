/*
 * Maps one inbox entry from JSON via Gson and lets it travel in a Parcel. The eight properties are
 * written in declaration order and read back in that order through the constructor arguments. Any
 * added or reordered property must change both writeToParcel and createFromParcel together.
 */
package me.com.mitario.data.datasource.remote.model.response.helpcenter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InboxItem(
    @SerializedName("report_issue_id")
    val reportIssueId: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("rating")
    val rating: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("datetime")
    val datetime: Long?,
    @SerializedName("zendesk_status")
    val zendeskStatus: String?,
    @SerializedName("show_rating")
    val showRating: Boolean?
) : Parcelable {

    override fun describeContents() = 0

    // Nullable primitives are preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel.writeString accepts null and readString returns it, so string fields need no
        // separate presence flag.
        dest.writeString(reportIssueId)
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(rating)
        dest.writeString(description)
        // With datetime null and showRating true, the tail of the parcel reads 0, then
        // zendeskStatus, then 1, 1.
        if (datetime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(datetime)
        }
        dest.writeString(zendeskStatus)
        if (showRating == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (showRating) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InboxItem> = object : Parcelable.Creator<InboxItem> {
            // Kotlin evaluates these arguments left to right, so each read matches the position of
            // the write in writeToParcel.
            override fun createFromParcel(source: Parcel): InboxItem = InboxItem(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readLong(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0
            )

            override fun newArray(size: Int): Array<InboxItem?> = arrayOfNulls(size)
        }
    }
}
