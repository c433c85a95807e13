package support

import ol.SupportInboxService

class MarkAsReadInboxItemUseCase(
    private val supportInboxRepository: SupportInboxService,
) {
    suspend operator fun invoke(inboxItemId: String) = supportInboxRepository.markInboxItemRead(inboxItemId)
}
