/*
 * Request body for adding a card, serialized by Gson under snake_case keys; all four fields are
 * non-null with no defaults, and amount is sent as a String.
 */
package me.com.mitario.data.datasource.remote.model.response.walletTopUp

import com.google.gson.annotations.SerializedName

data class NewCardRequest(

        @SerializedName("card_token")
        var cardToken: String,

        @SerializedName("card_type")
        var cardType: String,

        @SerializedName("amount")
        var amount: String,

        @SerializedName("save_card")
        var saveCard: Boolean
)
