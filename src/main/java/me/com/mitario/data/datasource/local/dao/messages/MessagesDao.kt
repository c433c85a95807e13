/*
 * Declares message storage: observeAll streams every message as a Flow, and suspend calls insert
 * one message or delete by id or by type.
 */
package me.com.mitario.data.datasource.local.dao.messages

import kotlinx.coroutines.flow.Flow
import me.com.mitario.data.datasource.local.entity.messages.MessagesEntity

interface MessagesDao {
    suspend fun insert(message: MessagesEntity)

    fun observeAll(): Flow<List<MessagesEntity>>

    suspend fun deleteById(id: String)

    suspend fun deleteByType(type: String)

}
