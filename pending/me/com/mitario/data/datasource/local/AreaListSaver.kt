package me.com.mitario.data.datasource.local

import kotlinx.coroutines.flow.FlowCollector
import me.com.mitario.data.datasource.local.entity.driver_session.AreaEntity
import ri.y_2

/**
 * Every emitted list, an empty one included, is passed to y_2.T and replaces area.
 */
object AreaListSaver : FlowCollector<List<AreaEntity>> {
    override suspend fun emit(value: List<AreaEntity>) {
        DriverSessionState.area = y_2.T(value)
    }
}
