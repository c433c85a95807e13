/*
 * Turns a checkout endpoint response into a CheckoutIDResponse, and decodes the body only when the
 * status code is 200.
 */
package me.com.mitario.endpoints.ridewallet

import me.com.mitario.endpoint.EndpointResult
import me.com.mitario.endpoints.ridewallet.hyperPay.checkout.CheckoutIDResponse
import me.com.mitario.utils.ParserUtil

class CheckoutIDResult : EndpointResult() {

    /**
     * This stays unassigned unless parse saw status 200, and reading it then throws.
     */
    lateinit var checkoutIDResponse:CheckoutIDResponse

    override fun parse(content: String) {
        if (this.mStatusCode == 200) {
            checkoutIDResponse = ParserUtil.fromJson<CheckoutIDResponse>(content, CheckoutIDResponse::class.java)
        }
    }
}
