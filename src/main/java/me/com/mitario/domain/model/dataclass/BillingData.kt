/*
 * Holds billing values mapped from JSON by Gson, with each JSON key bound to its property through
 * @SerializedName.
 */
package me.com.mitario.domain.model.dataclass

import com.google.gson.annotations.SerializedName

data class BillingData(
        @SerializedName("type") var type: String? = null,
        @SerializedName("balance") var balance: Double = 0.0,
        @SerializedName("alert_limit") var alertLimit: Double = 0.0,
        @SerializedName("url_more_info") var urlMoreInfo: String? = null
)
