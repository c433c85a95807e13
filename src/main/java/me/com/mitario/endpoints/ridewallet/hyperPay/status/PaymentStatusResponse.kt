/*
 * Gson-mapped payment status: an optional Balance plus a nullable success flag.
 */
package me.com.mitario.endpoints.ridewallet.hyperPay.status

import com.google.gson.annotations.SerializedName

data class PaymentStatusResponse(

    @SerializedName("balance")
    val balance: Balance? = null,

    @SerializedName("payament_success")
    val payamentSuccess: Boolean? = null
)
