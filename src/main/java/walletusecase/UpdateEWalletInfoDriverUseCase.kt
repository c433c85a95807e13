package walletusecase

import javax.inject.Inject
import ol.WalletTypeService

class UpdateEWalletInfoDriverUseCase @Inject constructor(
    private val eWalletRepository: WalletTypeService,
) {
    suspend operator fun invoke(driverId: String, eWalletInfo: String) = eWalletRepository.syncWalletTypes(driverId, eWalletInfo)
}
