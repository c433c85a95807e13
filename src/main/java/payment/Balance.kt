/*
 * Gson-mapped balance; both fields stay null when the JSON omits them.
 */
package payment

import com.google.gson.annotations.SerializedName

data class Balance(
    @SerializedName("currency")
    val currency: String? = null,

    @SerializedName("value")
    val value: String? = null
)
