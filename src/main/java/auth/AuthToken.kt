package auth

import com.google.gson.annotations.SerializedName
import payment.Balance

/**
 * Answer of the card payment status call: the wallet balance once the payment went through.
 */
class AuthToken {
    @SerializedName("balance")
    var balance: Balance? = null
}
