package support

import ol.SupportInboxService

class GetSupportInboxForBlockedUserUseCase(
    private val supportInboxRepository: SupportInboxService,
) {
    suspend operator fun invoke(page: Int, driverId: String) = supportInboxRepository.fetchInboxPage(page, driverId)
}
