/*
 * Support inbox contract keyed by ticket id; countUnread and clearAll are plain blocking calls,
 * while the other operations suspend.
 */
package me.com.mitario.data.datasource.local.dao.helpcenter

import me.com.mitario.data.datasource.local.entity.helpcenter.SupportInboxEntity

interface SupportInboxDao{
    fun countUnread(ticketId: String): Int

    suspend fun insert(item: SupportInboxEntity)

    fun clearAll()

    suspend fun countByTicketId(ticketId: String): Int

    suspend fun deleteByTicketId(ticketId: String): Int

    suspend fun markAsRead(ticketId: String): Int



}
