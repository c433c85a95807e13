package provider

import javax.inject.Inject
import ol.WalletTopUpService

/**
 * Top-up by voucher code: checks a code, then redeems it into the wallet.
 */
class AppModule @Inject constructor(
    private val walletTopUpService: WalletTopUpService,
) {
    suspend fun validateCredit(code: String) = walletTopUpService.validateCredit(code)

    suspend fun insertCredit(code: String) = walletTopUpService.insertCredit(code)
}
