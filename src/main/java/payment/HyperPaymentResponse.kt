/*
 * Gson-mapped payment outcome; the snake_case key feeds paymentSuccess, and both fields are null
 * when absent.
 */
package payment

import com.google.gson.annotations.SerializedName

data class HyperPaymentResponse(
    @SerializedName("payment_success")
    val paymentSuccess: Boolean? = null,

    @SerializedName("balance")
    val balance: Balance? = null
)
