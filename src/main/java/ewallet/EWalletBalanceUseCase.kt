package ewallet

import ol.WalletTypeService

class EWalletBalanceUseCase(
    private val eWalletRepository: WalletTypeService,
)
