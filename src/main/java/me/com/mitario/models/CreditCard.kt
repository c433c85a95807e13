/*
 * Serializable card record whose fields Gson maps to snake_case JSON keys. Every field is a
 * nullable String that starts as null, except save, which is a nullable Boolean starting at false.
 */
package me.com.mitario.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CreditCard:Serializable {
    @SerializedName("card_number")
    var cardNumber: String? = null
    @SerializedName("card_id")
    var cardId: String? = null
    @SerializedName("date")
    var date: String? = null
    @SerializedName("cvv")
    var cvv: String? = null
    @SerializedName("card_name")
    var cardName: String? = null
    @SerializedName("vendor")
    var vendor: String? = null
    @SerializedName("selected_amount")
    var selectedAmount: String? = null
    @SerializedName("save")
    var save: Boolean? = false
}
