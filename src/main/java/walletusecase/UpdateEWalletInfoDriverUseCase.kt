package walletusecase

import javax.inject.Inject
import ol.WalletTypeService

class UpdateEWalletInfoDriverUseCase @Inject constructor(
    private val eWalletRepository: WalletTypeService,
) {
    suspend operator fun invoke(type: String, number: String) = eWalletRepository.updateEWalletInfo(type, number)
}
