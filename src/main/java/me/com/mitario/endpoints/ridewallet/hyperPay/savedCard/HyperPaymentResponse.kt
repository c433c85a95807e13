/*
 * Success reply of a card payment, giving a success flag and the resulting balance.
 */
package me.com.mitario.endpoints.ridewallet.hyperPay.savedCard

import com.google.gson.annotations.SerializedName

data class HyperPaymentResponse(
	@SerializedName("payment_success")
	val paymentSuccess: Boolean? = null,
	@SerializedName("balance")
	val balance: Balance? = null
)
