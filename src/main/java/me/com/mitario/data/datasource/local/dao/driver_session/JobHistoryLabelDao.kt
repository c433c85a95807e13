/*
 * Declares suspend calls over job history label entities: getAll returns every stored label,
 * insertAll takes an array, and insert and delete each take one label.
 */
package me.com.mitario.data.datasource.local.dao.driver_session

import me.com.mitario.data.datasource.local.entity.driver_session.JobHistoryLabelEntity

interface JobHistoryLabelDao {
    suspend fun getAll(): List<JobHistoryLabelEntity>

    suspend fun insertAll(labels: Array<JobHistoryLabelEntity>)

    suspend fun insert(label: JobHistoryLabelEntity)

    suspend fun delete(label: JobHistoryLabelEntity)

}
