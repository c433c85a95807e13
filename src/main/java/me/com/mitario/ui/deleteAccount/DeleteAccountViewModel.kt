/*
 * Wraps the delete-account use case's flow in a StateFlow that starts at Loading. The flow is
 * shared in the view model's own scope, which is cancelled when the view model is cleared.
 */
package me.com.mitario.ui.deleteAccount

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.deleteAccount.DeleteAccountResponse
import usecase.DeleteAccountUseCase

class DeleteAccountViewModel(private val deleteAccountUseCase: DeleteAccountUseCase) : ViewModel() {
    /**
     * SupervisorJob keeps one failed child from cancelling the rest of the scope, and Default runs
     * the upstream work off the main thread.
     */
    private val viewModelScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Each call builds a new StateFlow. WhileSubscribed(5000) keeps the upstream running for 5
     * seconds after the last collector leaves, so a short stop does not restart the use case.
     */
    suspend fun deleteAccount(): StateFlow<Result<DeleteAccountResponse>> =
        deleteAccountUseCase.invoke()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), Result.Loading("Loading..."))

    override fun onCleared() {
        viewModelScope.cancel()
        super.onCleared()
    }
}
