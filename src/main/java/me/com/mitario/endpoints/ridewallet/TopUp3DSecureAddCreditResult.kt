/*
 * Decodes 3-D Secure payment data from a top-up response on HTTP_OK only; isSuccess adds a check
 * on that data to the base result.
 */
package me.com.mitario.endpoints.ridewallet

import java.net.HttpURLConnection

import me.com.mitario.endpoint.EndpointResult
import me.com.mitario.endpoints.ridewallet.data.Payment3DSecureData
import me.com.mitario.utils.ParserUtil

class TopUp3DSecureAddCreditResult : EndpointResult() {
    lateinit var data3DSecurePayment:Payment3DSecureData

    /**
     * The property is read only when the base check has already passed.
     */
    override fun isSuccess(): Boolean =
        super.isSuccess() && data3DSecurePayment != null

    override fun parse(content: String) {
        when (this.mStatusCode) {
            HttpURLConnection.HTTP_OK -> data3DSecurePayment =
                    ParserUtil.fromJson<Payment3DSecureData>(content, Payment3DSecureData::class.java)
        }
    }
}
