/*
 * Endpoint result that fills driverKPIs by parsing the JSON body with ParserUtil, but only when
 * the status code is 200; for any other status it stays null.
 */
package me.com.mitario.endpoints.driverkpis

import me.com.mitario.endpoint.EndpointResult
import me.com.mitario.endpoints.StatusCode
import me.com.mitario.data.datasource.remote.model.response.dashboard.DriverKPIs
import me.com.mitario.utils.ParserUtil

class DriverKPIsResult : EndpointResult(){
    var driverKPIs : DriverKPIs? = null

    override fun parse(jsonData: String?) {
        if(statusCode == StatusCode.STATUS_CODE_200){
            driverKPIs = ParserUtil.fromJson(jsonData, DriverKPIs::class.java)
        }
    }
}
