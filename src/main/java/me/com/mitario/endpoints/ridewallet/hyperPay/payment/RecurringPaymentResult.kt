/*
 * Parses a recurring payment reply into either a success object or an error object, chosen by
 * mStatusCode.
 */
package me.com.mitario.endpoints.ridewallet.hyperPay.payment

import me.com.mitario.endpoint.EndpointResult
import me.com.mitario.endpoints.ridewallet.hyperPay.savedCard.HyperPaymentErrorResponse
import me.com.mitario.endpoints.ridewallet.hyperPay.savedCard.HyperPaymentResponse
import me.com.mitario.utils.ParserUtil

class RecurringPaymentResult: EndpointResult() {
    /**
     * Only one of these two fields is assigned per parse, and reading the unassigned one throws
     * UninitializedPropertyAccessException.
     */
    lateinit var hyperPaymentResponse: HyperPaymentResponse
    lateinit var hyperPaymentErrorResponse: HyperPaymentErrorResponse
    override fun parse(content: String) {
        // Any code but 200, including 201 or 500, is read as an error body.
        if (mStatusCode == 200) {
            hyperPaymentResponse = ParserUtil.fromJson(content, HyperPaymentResponse::class.java)
        } else {
            hyperPaymentErrorResponse = ParserUtil.fromJson(content, HyperPaymentErrorResponse::class.java)
        }
    }
}
