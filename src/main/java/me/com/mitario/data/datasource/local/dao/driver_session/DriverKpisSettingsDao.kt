/*
 * Declares suspend calls for KPI settings entities: read all, bulk insert, single insert and
 * update. This interface declares no delete.
 */
package me.com.mitario.data.datasource.local.dao.driver_session

import me.com.mitario.data.datasource.local.entity.driver_session.DriverKPIsSettingsEntity

interface DriverKpisSettingsDao {
    suspend fun getAll(): List<DriverKPIsSettingsEntity>

    suspend fun insertAll(settings: Array<DriverKPIsSettingsEntity>)

    suspend fun update(settings: DriverKPIsSettingsEntity)

    suspend fun insert(settings: DriverKPIsSettingsEntity)
    
}
