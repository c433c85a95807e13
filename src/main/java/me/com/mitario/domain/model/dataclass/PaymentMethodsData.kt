/*
 * Gson wrapper for the "values" array of payment options.
 */
package me.com.mitario.domain.model.dataclass

import com.google.gson.annotations.SerializedName

data class PaymentMethodsData(
        @SerializedName("values")
        var values: MutableList<PaymentMethodsValuesData>? = mutableListOf()
)
