/*
 * Supplies the messages screen with a Flow of stored message entities by calling execute() on the
 * injected Mapper.
 */
package me.com.mitario.ui.messages

import androidx.lifecycle.ViewModel
import messages.Mapper
import kotlinx.coroutines.flow.Flow
import me.com.mitario.data.datasource.local.entity.messages.MessagesEntity

class MessageViewModel(
    private val getAllMessagesFromDB: Mapper
) : ViewModel() {



     /**
      * Returns the Flow from execute() as is, so the caller does the collecting.
      */
     suspend fun getMessages(): Flow<List<MessagesEntity>> {
        return getAllMessagesFromDB.execute()
    }


}
