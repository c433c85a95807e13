package me.com.mitario.data.datasource.remote.model.response.walletTopUp

import com.google.gson.annotations.SerializedName
import me.com.mitario.data.datasource.remote.model.response.BaseResponse

/**
 * Answer of the credit-code validation call: the template of the code, with the credit it is worth.
 */
class ValidateCredit : BaseResponse() {
    @SerializedName("credit_code_template")
    var creditCodeTemplate: CreditCodeTemplate? = null
}
