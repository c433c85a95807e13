/*
 * One Gson-read payment entry. param is declared non-null, while txt may be absent and defaults to
 * null.
 */
package me.com.mitario.domain.model.dataclass

import com.google.gson.annotations.SerializedName

data class PaymentMethodsValuesData(

        //MONEY = cash
        //REGULAR = epay
        @SerializedName("param")
        var param: String,

        @SerializedName("txt")
        var txt: String? = null
)
