/*
 * Models one help-center entry that Gson fills from the JSON keys in SerializedName and that moves
 * between Android components as a Parcelable. Entries nest through listItems, so writeToParcel and
 * CREATOR recurse through the tree. Both must handle the fields in the same order with the same
 * null-flag ints, because a Parcel carries no field names.
 */
package me.com.mitario.data.datasource.remote.model.response.helpcenter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import me.com.mitario.utils.isArabicLocale

data class Items(
    @SerializedName("action_name")
    val actionName: String?,
    @SerializedName("action_value")
    val actionValue: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("list_items")
    val listItems: List<Items?>?,
    @SerializedName("order")
    val order: Int?,
    @SerializedName("parent")
    val parent: String?,
    @SerializedName("title_ar")
    val titleAr: String?,
    @SerializedName("title_en")
    val titleEn: String?,
    @SerializedName("expandable")
    val expandable: Boolean?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("item_details")
    val itemDetails: ItemDetails?,
    @SerializedName("screen_details")
    val screenDetails: ScreenDetails?
) :
    Parcelable {
    /**
     * The title is chosen only by the locale check, so the result can be null even when the other
     * language's title is set.
     */
    fun localeAwareTitle() = if (isArabicLocale()) titleAr else titleEn

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings go through writeString, which accepts null and needs no flag. Every other nullable
     * field is preceded by 0 for null or 1 for present.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(actionName)
        out.writeString(actionValue)
        out.writeString(id)
        out.writeString(imageUrl)
        if (listItems == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size comes before the elements so the reader knows how many to read. For
            // example, [null, child] is written as 1, 2, 0, 1, followed by all of child's fields.
            out.writeInt(listItems.size)
            listItems.forEach {
                if (it == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    it.writeToParcel(out, flags)
                }
            }
        }
        // A present order of 5 is written as 1 and then 5, and a null order as a single 0.
        if (order == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(order)
        }
        out.writeString(parent)
        out.writeString(titleAr)
        out.writeString(titleEn)
        // The boolean is stored as an int after its flag: true becomes 1, 1; false becomes 1, 0;
        // null becomes 0.
        if (expandable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (expandable) 1 else 0)
        }
        out.writeString(type)
        // ItemDetails and ScreenDetails write their own fields, and their CREATOR readers are
        // called at this same position when reading.
        if (itemDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            itemDetails.writeToParcel(out, flags)
        }
        if (screenDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            screenDetails.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Items> = object : Parcelable.Creator<Items> {
            // Arguments are evaluated left to right, which matches the write order above. Moving a
            // parameter means moving both its read and its write.
            override fun createFromParcel(source: Parcel): Items {
                return Items(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else {
                        val size = source.readInt()
                        // Each child is rebuilt by recursing through this same CREATOR, so the
                        // tree is read depth first, just as it was written.
                        ArrayList<Items?>(size).apply {
                            for (i in 0 until size) {
                                add(
                                    if (source.readInt() == 0) null else CREATOR.createFromParcel(
                                        source
                                    )
                                )
                            }
                        }
                    },
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt() != 0,
                    source.readString(),
                    if (source.readInt() == 0) null else ItemDetails.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else ScreenDetails.CREATOR.createFromParcel(
                        source
                    )
                )
            }

            // Returns an empty array of the requested size.
            override fun newArray(size: Int): Array<Items?> {
                return arrayOfNulls(size)
            }
        }
    }
}
