package support

import ol.SupportInboxService

class GetUnreadSupportInboxUseCase(
    private val supportInboxRepository: SupportInboxService,
) {
    suspend operator fun invoke(driverId: String) = supportInboxRepository.countUnreadItems(driverId)
}
