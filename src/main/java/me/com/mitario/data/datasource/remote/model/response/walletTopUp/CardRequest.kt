/*
 * Gson-mapped body pairing a card id and amount, both strings, under snake_case JSON keys.
 */
package me.com.mitario.data.datasource.remote.model.response.walletTopUp

import com.google.gson.annotations.SerializedName

data class CardRequest(
    @SerializedName("card_id")
    var cardId: String,
    @SerializedName("amount")
    var amount: String
)
