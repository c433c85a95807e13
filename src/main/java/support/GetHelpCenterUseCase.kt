package support

import ol.HelpCenterService

class GetHelpCenterUseCase(
    private val helpCenterRepository: HelpCenterService,
) {
    suspend operator fun invoke() = helpCenterRepository.fetchHelpCenter()
}
