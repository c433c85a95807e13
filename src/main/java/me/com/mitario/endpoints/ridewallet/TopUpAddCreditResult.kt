/*
 * Reads the balance value from a response body with status 200.
 */
package me.com.mitario.endpoints.ridewallet

import me.com.mitario.endpoint.EndpointResult

import org.json.JSONObject

class TopUpAddCreditResult : EndpointResult() {

    lateinit var balance:String
    override fun parse(content: String) {
        if (this.mStatusCode == 200) {
            // For {"balance":{"value":"12.50"}} this yields "12.50"; a missing key throws
            // JSONException.
            val jsonObject = JSONObject(content).getJSONObject("balance")!!
            balance = jsonObject.getString("value")
        }
    }
}
