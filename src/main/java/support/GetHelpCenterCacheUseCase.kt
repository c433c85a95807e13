package support

import ol.HelpCenterService

class GetHelpCenterCacheUseCase(
    private val helpCenterRepository: HelpCenterService,
) {
    suspend operator fun invoke() = helpCenterRepository.getHelpCenterUrl()
}
