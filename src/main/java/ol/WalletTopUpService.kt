/*
 * Declares two calls on a credit code String: validateCredit emits ValidateCredit and insertCredit
 * emits InsertCredit, each wrapped in a Result inside a Flow.
 */
package ol

interface WalletTopUpService {
    suspend fun insertCredit(creditCode: String): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.walletTopUp.InsertCredit>>
    suspend fun validateCredit(creditCode: String): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.walletTopUp.ValidateCredit>>
}
