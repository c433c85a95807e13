/*
 * Holds one optional float that Gson reads from the "value" key.
 */
package me.com.mitario.data.datasource.remote.model.response.walletTopUp

data class CreditCodeTemplate(
    @com.google.gson.annotations.SerializedName("value")
    var value: Float? = null
)
