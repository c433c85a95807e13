/*
 * Declares paged inbox fetches, saving an inbox entity, counting all or unread items under a
 * filter, and marking an item read by id.
 */
package ol

interface SupportInboxService {
    suspend fun fetchInbox(page: Int): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.helpcenter.SupportInboxResponse>>
    suspend fun saveInboxEntity(entity: me.com.mitario.data.datasource.local.entity.helpcenter.SupportInboxEntity)
    suspend fun countInboxItems(filter: String): Int
    /**
     * Same response type as fetchInbox, for a blocked driver, by driver id.
     */
    suspend fun fetchInboxPage(
        page: Int,
        driverId: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.helpcenter.SupportInboxResponse>>
    suspend fun countUnreadItems(filter: String): Int
    /**
     * Returns an Int directly, like the two count calls, rather than a Flow.
     */
    suspend fun markInboxItemRead(id: String): Int
}
