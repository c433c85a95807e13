/*
 * Gson-mapped balance: currency and amount, both nullable strings defaulting to null.
 */
package me.com.mitario.endpoints.ridewallet.hyperPay.status

import com.google.gson.annotations.SerializedName

data class Balance(
    @SerializedName("currency")
    val currency: String? = null,

    @SerializedName("value")
    val value: String? = null
)
