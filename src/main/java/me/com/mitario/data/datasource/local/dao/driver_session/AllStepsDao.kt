/*
 * Declares suspend read-all, single and bulk insert, and delete operations for step entities.
 */
package me.com.mitario.data.datasource.local.dao.driver_session

import me.com.mitario.data.datasource.local.entity.driver_session.AllStepsEntity

interface AllStepsDao {
    suspend fun getAll(): List<AllStepsEntity>

    suspend fun insertAll(steps: Array<AllStepsEntity>)


    suspend fun insert(step: AllStepsEntity)

    suspend fun delete(step: AllStepsEntity)

}
