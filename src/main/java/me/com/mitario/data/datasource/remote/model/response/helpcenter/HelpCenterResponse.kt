/*
 * Carries the help center payload parsed by Gson, and flattens it into an Android Parcel and
 * rebuilds it. A Parcel is read by position, so writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order: call support flag, last ride, then the item list. Nested
 * LastRide and Items values are passed on to their own writeToParcel and CREATOR.
 */
package me.com.mitario.data.datasource.remote.model.response.helpcenter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HelpCenterResponse(
    @SerializedName("call_support_enabled")
    val callSupportEnabled: Boolean?,
    @SerializedName("last_ride")
    val lastRide: LastRide?,
    @SerializedName("list_items")
    val listItems: List<Items?>?
) : Parcelable {

    /**
     * Returns 0, so no special object kinds are flagged in the bitmask.
     */
    override fun describeContents() = 0

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (callSupportEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (callSupportEnabled) 1 else 0)
        }
        if (lastRide == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            lastRide.writeToParcel(dest, flags)
        }
        if (listItems == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes before the elements, so the reader knows how many slots to read; for
            // example, [A, null] writes 1, 2, 1, A's data, then 0.
            dest.writeInt(listItems.size)
            for (item in listItems) {
                if (item == null) {
                    dest.writeInt(0)
                    // Only the 0 flag is written for a null element; the reader then adds null
                    // without calling Items.CREATOR, so the slot count still matches size.
                    continue
                }
                dest.writeInt(1)
                item.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpCenterResponse> =
            object : Parcelable.Creator<HelpCenterResponse> {
                override fun createFromParcel(source: Parcel): HelpCenterResponse {
                    // The presence flag is read first, and the value int is read only when that
                    // flag is non-zero, keeping the read position aligned with the writer.
                    val callSupportEnabled = if (source.readInt() == 0) null else source.readInt() != 0
                    val lastRide = if (source.readInt() == 0) null else LastRide.CREATOR.createFromParcel(source)
                    var listItems: ArrayList<Items?>? = null
                    if (source.readInt() != 0) {
                        val size = source.readInt()
                        // The capacity is set from the size read from the parcel; an empty list
                        // comes back as an empty list, not null.
                        val items = ArrayList<Items?>(size)
                        repeat(size) {
                            items.add(if (source.readInt() == 0) null else Items.CREATOR.createFromParcel(source))
                        }
                        listItems = items
                    }
                    return HelpCenterResponse(callSupportEnabled, lastRide, listItems)
                }

                override fun newArray(size: Int): Array<HelpCenterResponse?> =
                    arrayOfNulls(size)
            }
    }
}
