/*
 * Declares a parameterless suspending account deletion whose Result-wrapped response arrives
 * through a Flow.
 */
package ol

interface DeleteAccountService {
    suspend fun deleteAccount(): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.deleteAccount.DeleteAccountResponse>>
}
