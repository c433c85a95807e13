/*
 * Gson-mapped error body; message stays null when the JSON omits it.
 */
package payment

import com.google.gson.annotations.SerializedName

data class HyperPaymentErrorResponse(
    @SerializedName("message")
    val message: String? = null
)
