package stcpay

import javax.inject.Inject
import me.com.mitario.data.datasource.remote.model.request.stc.TransferMoneyRequest
import ol.TransferMoneyService

class TransferMoneyUseCase @Inject constructor(
    private val stcRepository: TransferMoneyService,
) {
    suspend operator fun invoke(transferMoneyRequest: TransferMoneyRequest) = stcRepository.transferMoney(transferMoneyRequest)
}
