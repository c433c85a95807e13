package support

import ol.SupportInboxService

class GetSupportInboxUseCase(
    private val supportInboxRepository: SupportInboxService,
) {
    suspend operator fun invoke(page: Int) = supportInboxRepository.fetchInbox(page)
}
