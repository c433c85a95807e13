package usecase

import javax.inject.Inject
import ol.WalletHistoryService

class GetDailyTransactionUseCase @Inject constructor(
    private val walletRepository: WalletHistoryService,
) {
    suspend operator fun invoke() = walletRepository.fetchDailyWalletHistory()

    suspend fun execute() = walletRepository.fetchDailyWalletHistory()
}
