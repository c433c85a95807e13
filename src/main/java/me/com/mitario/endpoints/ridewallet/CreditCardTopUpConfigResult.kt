/*
 * Decodes the credit card top-up configuration from a response body, but only for status 200; on
 * any other status the field stays unassigned.
 */
package me.com.mitario.endpoints.ridewallet

import me.com.mitario.endpoint.EndpointResult
import me.com.mitario.ui.activities.ridewallet.CreditCardTopUpConfig
import me.com.mitario.utils.ParserUtil

class CreditCardTopUpConfigResult : EndpointResult() {
    lateinit var creditCardTopUpConfig : CreditCardTopUpConfig

    override fun parse(content: String) {
        if (this.mStatusCode == 200) {
            creditCardTopUpConfig = ParserUtil.fromJson(content, CreditCardTopUpConfig::class.java)
        }
    }
}
