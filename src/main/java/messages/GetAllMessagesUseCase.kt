package messages

import javax.inject.Inject
import ol.MessageCache

class GetAllMessagesUseCase @Inject constructor(
    private val messagesRepository: MessageCache,
) {
    suspend fun execute() = messagesRepository.getMessages()
}
