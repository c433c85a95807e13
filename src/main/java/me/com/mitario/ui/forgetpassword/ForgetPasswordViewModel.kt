/*
 * Sends a password-reset request for an email and returns its outcome as a StateFlow. The flow
 * starts in Loading and is collected on a private IO scope. That scope is cancelled when the
 * ViewModel is cleared.
 */
package me.com.mitario.ui.forgetpassword

import androidx.lifecycle.ViewModel
import forgetpassword.ForgetPasswordUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.BaseResponse

class ForgetPasswordViewModel(
    private val forgetPasswordUseCase: ForgetPasswordUseCase
) : ViewModel() {

    private val scope = CoroutineScope(
        context = SupervisorJob() + Dispatchers.IO
    )

    suspend fun forgetPassword(email: String): StateFlow<Result<BaseResponse>> {
        val flow = forgetPasswordUseCase(email)
        // Each call wraps a new use-case flow in its own StateFlow. Upstream collection runs while
        // there are subscribers and stops 5000 ms after the last one leaves.
        return flow.stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = Result.Loading("Loading...")
        )
    }

    override fun onCleared() {
        // Cancelling stops every flow still shared from this scope.
        scope.cancel()
        super.onCleared()
    }
}
