/*
 * Turns the body of a payment status call into a typed object, chosen by the inherited
 * mStatusCode, so that code must be set before parse runs.
 */
package me.com.mitario.endpoints.ridewallet.hyperPay.payment

import payment.status.error.PaymentStatusErrorResponse
import me.com.mitario.endpoint.EndpointResult
import me.com.mitario.endpoints.ridewallet.hyperPay.status.PaymentStatusResponse
import me.com.mitario.utils.ParserUtil

class PaymentStatusResult : EndpointResult() {

    var paymentStatusResponse: PaymentStatusResponse? = null
    var paymentStatusErrorResponse: PaymentStatusErrorResponse? = null

    /**
     * Only 200 and 400 are parsed. Any other code, or a parse for the other code, leaves that
     * field null, so callers must null-check both fields.
     */
    override fun parse(content: String) {
        if (mStatusCode == 200) {
            paymentStatusResponse = ParserUtil.fromJson(content, PaymentStatusResponse::class.java)
        } else if (mStatusCode == 400) {
            paymentStatusErrorResponse =
                ParserUtil.fromJson(content, PaymentStatusErrorResponse::class.java)
        }
    }
}
