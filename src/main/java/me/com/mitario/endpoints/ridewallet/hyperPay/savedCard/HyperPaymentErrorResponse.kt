/*
 * Holds the message of a failed card payment reply. It stays null when that key is absent.
 */
package me.com.mitario.endpoints.ridewallet.hyperPay.savedCard

import com.google.gson.annotations.SerializedName

data class HyperPaymentErrorResponse(
	@SerializedName("message")
	val message: String? = null
)
