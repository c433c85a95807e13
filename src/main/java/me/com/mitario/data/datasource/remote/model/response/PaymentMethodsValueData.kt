/*
 * Gson model pairing a param with a txt string; the no-arg constructor leaves both null.
 */
package me.com.mitario.data.datasource.remote.model.response

import com.google.gson.annotations.SerializedName

class PaymentMethodsValueData {
    @SerializedName("param")

    var param: String? = null

    @SerializedName("txt")
    var txt: String? = null

    constructor()

    constructor(param: String?, txt: String?) {
        this.param = param
        this.txt = txt
    }
}
