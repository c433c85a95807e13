/*
 * Holds help-center item settings that Gson fills from JSON keys named in the annotations, and
 * lets them pass between Android components as a Parcelable. writeToParcel writes seven strings,
 * three nullable booleans, eight strings, then one nullable boolean, in declaration order. The
 * Parcel constructor reads them back in exactly that order, so the two must always change
 * together. CREATOR is what Android calls to rebuild single instances and arrays.
 */
package me.com.mitario.data.datasource.remote.model.response.helpcenter

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, and the parcel code below keeps null distinct from empty strings and
 * from false.
 */
data class ItemDetails(
    @SerializedName("description_ar")
    val descriptionAr: String?,
    @SerializedName("description_en")
    val descriptionEn: String?,
    @SerializedName("image_title")
    val imageTitle: String?,
    @SerializedName("message_box_placeholder")
    val messageBoxPlaceholder: String?,
    @SerializedName("message_box_title_ar")
    val messageBoxTitleAr: String?,
    @SerializedName("message_box_title_en")
    val messageBoxTitleEn: String?,
    @SerializedName("message_box_title_validation")
    val messageBoxTitleValidation: String?,
    @SerializedName("message_box_title_visibility")
    val messageBoxTitleVisibility: Boolean?,
    @SerializedName("show_emergency_button")
    val showEmergencyButton: Boolean?,
    @SerializedName("show_provide_more_details_button")
    val showProvideMoreDetailsButton: Boolean?,
    @SerializedName("submit_button_text_ar")
    val submitButtonTextAr: String?,
    @SerializedName("submit_button_text_en")
    val submitButtonTextEn: String?,
    @SerializedName("title_ar")
    val titleAr: String?,
    @SerializedName("title_en")
    val titleEn: String?,
    @SerializedName("upload_image_placeholder")
    val uploadImagePlaceholder: String?,
    @SerializedName("upload_image_title_ar")
    val uploadImageTitleAr: String?,
    @SerializedName("upload_image_title_en")
    val uploadImageTitleEn: String?,
    @SerializedName("upload_image_validation")
    val uploadImageValidation: String?,
    @SerializedName("upload_image_visibility")
    val uploadImageVisibility: Boolean?
) : Parcelable {
    // Nullable booleans are stored as a presence flag followed by the value.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    // Returning 0 declares no special contents such as file descriptors, since the only fields are
    // strings and booleans.
    override fun describeContents(): Int {
        return 0
    }

    // A Parcel carries no field names, so swapping two writes here without swapping the matching
    // reads would silently shift values into the wrong properties. The flags argument is not used.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(descriptionAr)
        out.writeString(descriptionEn)
        out.writeString(imageTitle)
        out.writeString(messageBoxPlaceholder)
        out.writeString(messageBoxTitleAr)
        out.writeString(messageBoxTitleEn)
        out.writeString(messageBoxTitleValidation)
        // Each nullable boolean is encoded as a presence int, then a value int only when present:
        // null gives 0, true gives 1 then 1, false gives 1 then 0. The constructor reads the
        // second int only after a nonzero first one, which keeps later fields aligned.
        messageBoxTitleVisibility.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            }
        }
        showEmergencyButton.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            }
        }
        showProvideMoreDetailsButton.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            }
        }
        // writeString accepts null, and readString returns it back as null.
        out.writeString(submitButtonTextAr)
        out.writeString(submitButtonTextEn)
        out.writeString(titleAr)
        out.writeString(titleEn)
        out.writeString(uploadImagePlaceholder)
        out.writeString(uploadImageTitleAr)
        out.writeString(uploadImageTitleEn)
        out.writeString(uploadImageValidation)
        // This is the last field, so any new property must be appended in the same position on
        // both the write and read side.
        uploadImageVisibility.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            }
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ItemDetails> = object : Parcelable.Creator<ItemDetails> {
            override fun createFromParcel(parcel: Parcel): ItemDetails {
                return ItemDetails(parcel)
            }

            // The returned array holds only nulls until Android fills it.
            override fun newArray(size: Int): Array<ItemDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
