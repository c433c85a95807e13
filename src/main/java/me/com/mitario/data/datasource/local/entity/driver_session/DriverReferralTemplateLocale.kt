/*
 * Holds one locale and its text, mapped by Gson from the "locale" and "text" keys; both are
 * nullable and default to an empty string.
 */
package me.com.mitario.data.datasource.local.entity.driver_session

import com.google.gson.annotations.SerializedName

data class DriverReferralTemplateLocale(
    @SerializedName("locale") var locale: String? = "",
    @SerializedName("text") var text: String? = ""
)
