package messages

import ol.MessageCache

/**
 * Reads the messages stored on the device.
 */
class Mapper(
    private val messagesRepository: MessageCache,
) {
    fun execute() = messagesRepository.getMessages()
}
