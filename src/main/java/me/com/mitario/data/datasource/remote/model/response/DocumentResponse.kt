/*
 * Carries one document entry that Gson maps from JSON, together with a local File; the name and
 * the document id also accept alternate keys. The helpers turn the ISO expiration date into a
 * display label or a request string, and tell whether a picture exists locally or remotely.
 */
package me.com.mitario.data.datasource.remote.model.response

import com.google.gson.annotations.SerializedName
import me.com.mitario.utils.DateHelper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

data class DocumentResponse(
        @SerializedName("id") var id: String = "",
        @SerializedName(value = "name", alternate = ["document_name"]) var documentName: String = "",
        @SerializedName(value = "mandatory") var mandatory:Boolean,
        @SerializedName(value = "expiration_date_editable") var expirationDateEditable: Boolean,
        @SerializedName(value = "expirationDate") var expirationDate: String,
        @SerializedName(value = "documentId", alternate = ["id_document"]) var documentId: String = "",
        @SerializedName(value = "link") var imageUrl: String = "",
        @SerializedName(value = "id_code") var idCode: String = "",
        @SerializedName(value = "auto_expiration_days") var autoExpirationDays: String = "",
        @SerializedName(value = "label") var label: String = "",
        var file: File
) {

    /**
     * The default locale is used, so the day, the month name in full and the four-digit year
     * appear in the device's language.
     */
    private val sLabelDateFormat: SimpleDateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())

    val labelExpirationDate: String
        get() = sLabelDateFormat.format(DateHelper.isoDateFormat.parse(expirationDate))

    /**
     * Parses and reformats with the same ISO formatter, so the returned text comes out in that
     * pattern.
     */
    fun getRequestExpirationDate(): String? {
        return if (expirationDate == null) null else DateHelper.isoDateFormat.format(DateHelper.isoDateFormat.parse(expirationDate))

    }

    fun hasBeenPicked(): Boolean {
        return if (file == null && (this.imageUrl == null || this.imageUrl.isEmpty())) false else true

    }

    fun isDriverPicture(): Boolean {
        return "7" == this.documentId
    }


}
