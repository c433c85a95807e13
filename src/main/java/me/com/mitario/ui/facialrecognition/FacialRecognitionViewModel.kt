/*
 * Exposes three remote facial recognition operations to the UI as StateFlows, each built from a
 * use case's flow inside one scope owned by this ViewModel. Every call starts a new shared flow in
 * that scope, and onCleared cancels the scope, stopping all of them.
 */
package me.com.mitario.ui.facialrecognition

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.facialrecognition.FacialRecognitionResponse

import providers.ServiceFacialRecognitionUseCase
import providers.SkipVerificationFromAppServiceUseCase
import providers.SkipVerificationServiceUseCase

class FacialRecognitionViewModel(
    private val serviceFacialRecognitionUseCase: ServiceFacialRecognitionUseCase,
    private val skipVerificationServiceUseCase: SkipVerificationServiceUseCase,
    private val skipVerificationFromAppServiceUseCase: SkipVerificationFromAppServiceUseCase
) : ViewModel() {
    /**
     * SupervisorJob keeps one failing child from cancelling the others, and Dispatchers.Default
     * runs upstream work off the main thread; because this scope is not viewModelScope, it must be
     * cancelled by hand.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Upstream starts with the first collector and stops 5000 ms after the last one leaves;
     * collectors see Result.Loading until the use case emits, and each call makes a separate flow.
     */
    suspend fun serviceFacialRecognition(image: String): StateFlow<Result<FacialRecognitionResponse>?> =
        serviceFacialRecognitionUseCase(image).stateIn(
            scope,
            SharingStarted.WhileSubscribed(5000),
            initialValue = Result.Loading("Loading...")
        )

    suspend fun skipVerificationFromAppService(isOnline: Boolean): StateFlow<Result<FacialRecognitionResponse>?> =
        skipVerificationFromAppServiceUseCase(isOnline).stateIn(
            scope,
            SharingStarted.WhileSubscribed(5000),
            initialValue = Result.Loading("Loading...")
        )

    suspend fun skipVerificationService(): StateFlow<Result<FacialRecognitionResponse>?> =
        skipVerificationServiceUseCase().stateIn(
            scope,
            SharingStarted.WhileSubscribed(5000),
            initialValue = Result.Loading("Loading...")
        )

    override fun onCleared() {
        // Cancelling here stops every flow started by the three methods, which would otherwise
        // outlive the ViewModel.
        scope.cancel()
        super.onCleared()
    }

}
