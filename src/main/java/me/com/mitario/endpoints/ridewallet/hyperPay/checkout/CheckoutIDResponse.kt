/*
 * Holds the checkout id from JSON key checkout_id, null when absent.
 */
package me.com.mitario.endpoints.ridewallet.hyperPay.checkout

import com.google.gson.annotations.SerializedName

data class CheckoutIDResponse(
        @SerializedName("checkout_id")
        val checkoutId: String? = null)
