package me.com.mitario.data.datasource.remote.model.response.helpcenter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import me.com.mitario.utils.isArabicLocale

/**
 * The help-center form that an item opens (the descriptive screen): its texts in English and
 * Arabic, which parts it shows and which of them must be filled in.
 */
data class ScreenDetails(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title_en") val titleEn: String? = null,
    @SerializedName("title_ar") val titleAr: String? = null,
    @SerializedName("description_en") val descriptionEn: String? = null,
    @SerializedName("description_ar") val descriptionAr: String? = null,
    @SerializedName("show_emergency_button") val showEmergencyButton: Boolean? = null,
    @SerializedName("emergency_text_btn_en") val emergencyTextBtnEn: String? = null,
    @SerializedName("emergency_text_btn_ar") val emergencyTextBtnAr: String? = null,
    @SerializedName("is_message_box_visible") val isMessageBoxVisible: Boolean? = null,
    @SerializedName("is_message_title_visible") val isMessageTitleVisible: Boolean? = null,
    @SerializedName("msg_box_title_en") val msgBoxTitleEn: String? = null,
    @SerializedName("msg_box_title_ar") val msgBoxTitleAr: String? = null,
    @SerializedName("message_place_holder_en") val messagePlaceHolderEn: String? = null,
    @SerializedName("message_place_holder_ar") val messagePlaceHolderAr: String? = null,
    @SerializedName("message_box_validation") val messageBoxValidation: Boolean? = null,
    @SerializedName("is_upload_image_visible") val isUploadImageVisible: Boolean? = null,
    @SerializedName("upload_image_title_en") val uploadImageTitleEn: String? = null,
    @SerializedName("upload_image_title_ar") val uploadImageTitleAr: String? = null,
    @SerializedName("image_place_holder_en") val imagePlaceHolderEn: String? = null,
    @SerializedName("image_place_holder_ar") val imagePlaceHolderAr: String? = null,
    @SerializedName("upload_image_validation") val uploadImageValidation: Boolean? = null,
    @SerializedName("submit_btn_text_en") val submitBtnTextEn: String? = null,
    @SerializedName("submit_btn_text_ar") val submitBtnTextAr: String? = null,
    @SerializedName("message_us_title_en") val messageUsTitleEn: String? = null,
    @SerializedName("message_us_title_ar") val messageUsTitleAr: String? = null
) : Parcelable {

    private fun pick(en: String?, ar: String?) = if (isArabicLocale()) ar else en

    fun localeAwareTitle() = pick(titleEn, titleAr)
    fun localeAwareDescription() = pick(descriptionEn, descriptionAr)
    fun localeEmergencyTextBtn() = pick(emergencyTextBtnEn, emergencyTextBtnAr)
    fun localeAwareMsgBoxTitle() = pick(msgBoxTitleEn, msgBoxTitleAr)
    fun localeAwareMessagePlaceHolder() = pick(messagePlaceHolderEn, messagePlaceHolderAr)
    fun localeAwareUploadImageTitle() = pick(uploadImageTitleEn, uploadImageTitleAr)
    fun localeAwareImagePlaceHolder() = pick(imagePlaceHolderEn, imagePlaceHolderAr)
    fun localeAwareSubmitBtnText() = pick(submitBtnTextEn, submitBtnTextAr)
    fun localAwareMessageUsTitle() = pick(messageUsTitleEn, messageUsTitleAr)

    override fun describeContents() = 0

    /** Strings in field order, then the six flags as -1 (null), 0 or 1. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        texts().forEach { out.writeString(it) }
        listOf(showEmergencyButton, isMessageBoxVisible, isMessageTitleVisible, messageBoxValidation,
            isUploadImageVisible, uploadImageValidation).forEach { out.writeInt(if (it == null) -1 else if (it) 1 else 0) }
    }

    private fun texts() = listOf(id, titleEn, titleAr, descriptionEn, descriptionAr, emergencyTextBtnEn,
        emergencyTextBtnAr, msgBoxTitleEn, msgBoxTitleAr, messagePlaceHolderEn, messagePlaceHolderAr,
        uploadImageTitleEn, uploadImageTitleAr, imagePlaceHolderEn, imagePlaceHolderAr, submitBtnTextEn,
        submitBtnTextAr, messageUsTitleEn, messageUsTitleAr)

    companion object CREATOR : Parcelable.Creator<ScreenDetails> {
        override fun createFromParcel(source: Parcel): ScreenDetails {
            val t = List(19) { source.readString() }
            val f = List(6) { when (source.readInt()) { -1 -> null; 0 -> false; else -> true } }
            return ScreenDetails(
                id = t[0], titleEn = t[1], titleAr = t[2], descriptionEn = t[3], descriptionAr = t[4],
                emergencyTextBtnEn = t[5], emergencyTextBtnAr = t[6], msgBoxTitleEn = t[7], msgBoxTitleAr = t[8],
                messagePlaceHolderEn = t[9], messagePlaceHolderAr = t[10], uploadImageTitleEn = t[11],
                uploadImageTitleAr = t[12], imagePlaceHolderEn = t[13], imagePlaceHolderAr = t[14],
                submitBtnTextEn = t[15], submitBtnTextAr = t[16], messageUsTitleEn = t[17], messageUsTitleAr = t[18],
                showEmergencyButton = f[0], isMessageBoxVisible = f[1], isMessageTitleVisible = f[2],
                messageBoxValidation = f[3], isUploadImageVisible = f[4], uploadImageValidation = f[5]
            )
        }

        override fun newArray(size: Int): Array<ScreenDetails?> = arrayOfNulls(size)
    }
}
