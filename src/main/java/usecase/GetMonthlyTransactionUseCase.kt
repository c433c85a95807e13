package usecase

import javax.inject.Inject
import ol.WalletHistoryService

class GetMonthlyTransactionUseCase @Inject constructor(
    private val walletRepository: WalletHistoryService,
) {
    suspend operator fun invoke(month: Int, year: Int) = walletRepository.fetchMonthlyWalletHistory(month, year)
}
