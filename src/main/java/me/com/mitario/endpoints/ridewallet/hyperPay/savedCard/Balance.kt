/*
 * Holds a currency and an amount, where value is kept as a string rather than a number.
 */
package me.com.mitario.endpoints.ridewallet.hyperPay.savedCard

import com.google.gson.annotations.SerializedName

data class Balance(
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("value")
    val value: String? = null
)
