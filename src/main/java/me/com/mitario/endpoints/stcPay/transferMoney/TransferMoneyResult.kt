/*
 * Turns a raw transfer response body into either a TransferMoneyResponse or an StcError, chosen by
 * the status code in mStatusCode.
 */
package me.com.mitario.endpoints.stcPay.transferMoney

import me.com.mitario.endpoint.EndpointResult
import me.com.mitario.endpoints.stcPay.StcError
import me.com.mitario.utils.ParserUtil
import me.com.mitario.utils.Logger

class TransferMoneyResult : EndpointResult() {

    /**
     * parse sets at most one of these, so reading the other throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stcErrorResponse: StcError
    lateinit var transferMoneyResponse: TransferMoneyResponse

    override fun parse(content: String) {
        // Only exactly 200 counts as success, so 201 takes the error path.
        if (mStatusCode == 200) {
            transferMoneyResponse = ParserUtil.fromJson(content, TransferMoneyResponse::class.java) as TransferMoneyResponse
        } else {
            // A failed error parse is only logged, leaving stcErrorResponse unset.
            try {
                stcErrorResponse = ParserUtil.fromJson(content, StcError::class.java) as StcError
            } catch (e: Exception){
                Logger.log(TransferMoneyResult::class.java.simpleName, e.message)
            }
        }
    }
}
