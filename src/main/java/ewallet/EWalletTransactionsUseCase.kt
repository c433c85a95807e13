package ewallet

import ol.WalletTypeService

class EWalletTransactionsUseCase(
    private val eWalletRepository: WalletTypeService,
)
