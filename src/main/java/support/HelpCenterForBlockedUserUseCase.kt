package support

import ol.HelpCenterService

class HelpCenterForBlockedUserUseCase(
    private val helpCenterRepository: HelpCenterService,
) {
    suspend operator fun invoke(driverId: String) = helpCenterRepository.fetchHelpCenterForBlockedUser(driverId)
}
