package walletusecase

import javax.inject.Inject
import ol.WalletTypeService

class GetWalletTypesUseCase @Inject constructor(
    private val eWalletRepository: WalletTypeService,
) {
    suspend operator fun invoke() = eWalletRepository.getWalletTypes()
}
