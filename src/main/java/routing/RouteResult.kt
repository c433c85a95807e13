package routing

import com.google.gson.annotations.SerializedName

/**
 * Answer of the card checkout call: the id the payment form is opened with.
 */
data class RouteResult(
    @SerializedName("checkout_id") val checkoutId: String? = null,
)
