/*
 * Extends BaseDao typed to the session entity, and adds Flow observers for the whole session, its
 * id, its status and a DriverSessionMinimal view, plus a suspend call that clears the session.
 */
package me.com.mitario.data.datasource.local.dao.driver_session

import database.BaseDao
import kotlinx.coroutines.flow.Flow
import me.com.mitario.data.datasource.local.entity.driver_session.DriverSessionMinimal
import me.com.mitario.data.datasource.local.entity.driver_session.DriverSessionResponseEntity

interface DriverSessionDao : BaseDao<DriverSessionResponseEntity> {
    /** Entity-specific: Observe the whole session entity as a Flow. */
    fun observeSession(): Flow<DriverSessionResponseEntity?>

    /**
     * Id and status stream as nullable strings, so collectors must handle null.
     */
    fun observeSessionId(): Flow<String?>

    fun observeSessionStatus(): Flow<String?>

    suspend fun clearSession()


    fun observeDriverSessionMinimal(): Flow<DriverSessionMinimal?>

}
