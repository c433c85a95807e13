/*
 * Mirrors each emitted driver session response into DriverSessionState.driverSessionResponse,
 * overwriting the previous value even when null arrives.
 */
package me.com.mitario.data.datasource.local

import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.data.datasource.local.entity.driver_session.DriverSessionResponseEntity

object DriverSessionSaver : FlowCollector<DriverSessionResponseEntity?> {
    override suspend fun emit(value: DriverSessionResponseEntity?) {
        DriverSessionState.driverSessionResponse = value
    }
}
