/*
 * Gson-mapped issue type: a key plus titleEn and titleAr strings, all nullable and null by
 * default.
 */
package me.com.mitario.endpoints.session.data

import com.google.gson.annotations.SerializedName

data class ReportIssueType(
    @SerializedName("key")
    var key: String? = null,

    @SerializedName("title_en")
    var titleEn: String? = null,

    @SerializedName("title_ar")
    var titleAr: String? = null
)
