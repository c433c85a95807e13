/*
 * Wallet top-up settings mapped by Gson from snake_case JSON keys, and Serializable so they can
 * travel in an Intent or Bundle.
 */
package me.com.mitario.ui.activities.ridewallet

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TopUpConfig(
    @SerializedName("quick_options") val quickOptions: ArrayList<String>? = null,
    @SerializedName("min_limit") val minLimit: Int? = 0,
    @SerializedName("max_limit") val maxLimit: Int? = 0,
    @SerializedName("credit_card") val creditCard: Map<String, Any>? = null
) : Serializable
