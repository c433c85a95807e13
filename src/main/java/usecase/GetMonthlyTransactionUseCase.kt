package usecase

import javax.inject.Inject
import ol.WalletHistoryService

class GetMonthlyTransactionUseCase @Inject constructor(
    private val walletRepository: WalletHistoryService,
) {
    suspend operator fun invoke(days: Int, transactionType: Int) = walletRepository.fetchWalletHistory(days, transactionType)
}
