/*
 * Holds one support-inbox entry, built from a remote InboxItem, and passes it between Android
 * components through a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields
 * in exactly the same order, because a Parcel is read back sequentially with no field names. The
 * nullable Long and both Booleans carry a leading flag so that null can survive the round trip.
 */
package me.com.mitario.data.datasource.local.entity.helpcenter

import android.os.Parcel
import android.os.Parcelable
import me.com.mitario.data.datasource.remote.model.response.helpcenter.InboxItem

class SupportInboxEntity(
    val reportIssueId: String?,
    val id: String,
    val title: String?,
    val rating: String?,
    val description: String?,
    val datetime: Long?,
    val zendeskStatus: String?,
    val read: Boolean?,
    val showRating: Boolean?,
    val customerId: String?
) : Parcelable {

    // Nullable values are written as a presence flag (0 or 1) followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reportIssueId)
        // createFromParcel reads this slot with !!, so the id must keep this position and stay
        // non-null.
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(rating)
        parcel.writeString(description)
        if (datetime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(datetime)
        }
        parcel.writeString(zendeskStatus)
        if (read == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean is stored as an int. For example, read = false writes 1 (the value is
            // present) and then 0 (the value itself).
            parcel.writeInt(if (read) 1 else 0)
        }
        if (showRating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showRating) 1 else 0)
        }
        parcel.writeString(customerId)
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor or another special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        
        @JvmField
        val CREATOR = object : Parcelable.Creator<SupportInboxEntity> {
            // The reads mirror writeToParcel field by field. A new field must be added at the same
            // position in both methods, or every later read shifts.
            override fun createFromParcel(parcel: Parcel): SupportInboxEntity {
                return SupportInboxEntity(
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                    if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SupportInboxEntity?> {
                return arrayOfNulls(size)
            }
        }
        
        /**
         * The id comes from tripID rather than from inboxItem, and read and customerId come from
         * the caller. All other fields are copied from inboxItem.
         */
        @JvmStatic
        fun createDBForSupportInbox(
            inboxItem: InboxItem,
            tripID: String,
            read: Boolean?,
            driverCustomerID: String?
        ): SupportInboxEntity {
            return SupportInboxEntity(
                reportIssueId = inboxItem.reportIssueId,
                id = tripID,
                title = inboxItem.title,
                rating = inboxItem.rating,
                description = inboxItem.description,
                datetime = inboxItem.datetime,
                zendeskStatus = inboxItem.zendeskStatus,
                read = read,
                showRating = inboxItem.showRating,
                customerId = driverCustomerID
            )
        }
    }
}
