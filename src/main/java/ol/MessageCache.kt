/*
 * Exposes stored messages as a non-suspending Flow of MessagesEntity lists.
 */
package ol

interface MessageCache {
    fun getMessages(): kotlinx.coroutines.flow.Flow<List<me.com.mitario.data.datasource.local.entity.messages.MessagesEntity>>
}
