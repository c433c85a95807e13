/*
 * Builds the request for /driver/campaigns/v2 with the inherited prepare and runs it into a new
 * PromotionsResult, which reports to the callback.
 */
package me.com.mitario.endpoints.promotions

import me.com.mitario.endpoint.EndpointCallback
import me.com.mitario.endpoints.AbstractDriverAPIEndpoint

class PromotionsEndpoint : AbstractDriverAPIEndpoint() {

    fun getPromotionsMessages(callback: EndpointCallback<PromotionsResult>) {
        val result = PromotionsResult()
        prepare("/driver/campaigns/v2").execute<PromotionsResult>(result, callback)
    }
}
