/*
 * Area storage contract: observeAll streams the area list as a Flow, while inserts, delete,
 * clearAll and prune are one-shot suspend calls.
 */
package me.com.mitario.data.datasource.local.dao.driver_session

import kotlinx.coroutines.flow.Flow
import me.com.mitario.data.datasource.local.entity.driver_session.AreaEntity

interface AreaDao {

    fun observeAll(): Flow<List<AreaEntity>>

    suspend fun insert(area: AreaEntity)

    suspend fun insertAll(areas: Array<AreaEntity>)

    suspend fun delete(area: AreaEntity)

    suspend fun clearAll()

    suspend fun prune()
}
