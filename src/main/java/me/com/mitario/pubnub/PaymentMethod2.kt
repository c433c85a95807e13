/*
 * Gson model for a payment method: a method code plus its display translation, nested inside a
 * ride offer.
 */
package me.com.mitario.pubnub

import com.google.gson.annotations.SerializedName

data class PaymentMethod2(
        @SerializedName("method")
        var method: String? = null,
        @SerializedName("translation")
        var translation: String? = null
) {
    override fun toString(): String {
        return "PaymentMethod(method=" + this.method + ", translation=" + this.translation + ")"
    }
}
