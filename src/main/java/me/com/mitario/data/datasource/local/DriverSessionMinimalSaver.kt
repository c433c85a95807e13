/*
 * Copies every emitted DriverSessionMinimal into DriverSessionState; a null emission replaces the
 * held value with null.
 */
package me.com.mitario.data.datasource.local

import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.data.datasource.local.entity.driver_session.DriverSessionMinimal

object DriverSessionMinimalSaver : FlowCollector<DriverSessionMinimal?> {
    override suspend fun emit(value: DriverSessionMinimal?) {
        DriverSessionState.driverSessionMinimal = value
    }
}
