/*
 * Requests driver KPIs from /driver/kpis with the given filter_type parameter, passing a new
 * DriverKPIsResult and the callback to the base class's execute.
 */
package me.com.mitario.endpoints.driverkpis

import me.com.mitario.endpoint.EndpointCallback
import me.com.mitario.endpoints.AbstractDriverAPIEndpoint

class DriverKPIsEndpoint : AbstractDriverAPIEndpoint(){

    fun getDriverKPIs(filter_type: String, callback: EndpointCallback<DriverKPIsResult>){
        prepare("/driver/kpis")
            .addParameter("filter_type", filter_type)
            .execute(DriverKPIsResult(), callback)
    }
}
