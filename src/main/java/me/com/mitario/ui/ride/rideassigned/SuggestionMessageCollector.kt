/*
 * Forwards each cached suggestion string to messageManager.sendSuggestion, one at a time, in
 * emission order.
 */
package me.com.mitario.ui.ride.rideassigned

import kotlinx.coroutines.flow.FlowCollector

class SuggestionMessageCollector(private val fragment:RideAssignedFragment) : FlowCollector<String> {
    override suspend fun emit(value: String){
        fragment.messageManager.sendSuggestion(value)
    }
}
