/*
 * Declares suspend calls to read all, bulk insert, insert and delete ETA range entities; none of
 * them streams changes.
 */
package me.com.mitario.data.datasource.local.dao.driver_session

import me.com.mitario.data.datasource.local.entity.driver_session.ETARangesEntity

interface EtaRangesDao {
    suspend fun getAll(): List<ETARangesEntity>

    suspend fun insertAll(ranges: Array<ETARangesEntity>)

    suspend fun insert(range: ETARangesEntity)

    suspend fun delete(range: ETARangesEntity)

}
