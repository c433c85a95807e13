/*
 * Broadcasts ride offer states from emitEvent to collectors of events. The flow keeps no replay or
 * buffer, so emit suspends until current collectors take each value.
 */
package me.com.mitario.utils

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import me.com.mitario.domain.manager.RideOfferState

class DriverEventFlow {

    private val mutableEvents = MutableSharedFlow<RideOfferState>()
    val events: SharedFlow<RideOfferState> = mutableEvents

    suspend fun emitEvent(event: RideOfferState) {
        mutableEvents.emit(event)
    }
}
