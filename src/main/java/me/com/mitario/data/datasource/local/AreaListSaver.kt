package me.com.mitario.data.datasource.local

import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.data.datasource.local.entity.driver_session.AreaEntity

/**
 * Every emitted list replaces area with its first entry; an empty one clears it.
 */
object AreaListSaver : FlowCollector<List<AreaEntity>> {
    override suspend fun emit(value: List<AreaEntity>) {
        DriverSessionState.area = value.firstOrNull()
    }
}
