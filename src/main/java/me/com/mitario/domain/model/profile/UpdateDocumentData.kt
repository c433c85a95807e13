/*
 * Gson fills these from the JSON keys enabled and url, and both are nullable.
 */
package me.com.mitario.domain.model.profile

import com.google.gson.annotations.SerializedName

data class UpdateDocumentData(
    @SerializedName("enabled")
    val enabled: Boolean?,
    @SerializedName("url")
    val url: String?
)
