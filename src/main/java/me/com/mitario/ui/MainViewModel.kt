/*
 * View model for the main screen. It exposes driver properties and app-version results from use
 * cases, and it starts translation and profile-configuration loads. Its work runs in a private
 * scope on the default dispatcher, with a supervisor job and an exception handler that does
 * nothing. onCleared cancels that scope.
 */
package me.com.mitario.ui

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import home.GetDriverPropertiesUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.DriverData
import splash.AppVersionUpdateUseCase

@HiltViewModel
class MainViewModel @Inject constructor(
    val getDriverPropertiesUseCase: GetDriverPropertiesUseCase,
    private val appVersionUpdateUseCase: AppVersionUpdateUseCase
) : ViewModel() {
    /**
     * Registering under the CoroutineExceptionHandler key makes this element the scope's handler,
     * so failures in launched coroutines are swallowed instead of crashing.
     */
    val exceptionHandler: CoroutineExceptionHandler = MainErrorHandler(CoroutineExceptionHandler)
    private val scope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default + exceptionHandler)

    /**
     * Each call builds a new StateFlow that starts as Loading. It keeps the upstream alive for
     * 5000 ms after the last collector leaves and then stops it.
     */
    suspend fun getDriverProperties(): StateFlow<Result<DriverData?>> {
        return getDriverPropertiesUseCase()
            .stateIn(scope, SharingStarted.WhileSubscribed(5000), Result.Loading("Loading..."))
    }

    fun fetchTranslation() {
        scope.launch {
            getDriverPropertiesUseCase.loadTranslations()
        }
    }

    /**
     * Unlike fetchTranslation, this returns the launched Job, so a caller can wait on it or cancel
     * it.
     */
    fun getProfileConfiguration() =
        scope.launch {
            getDriverPropertiesUseCase.loadProfileConfiguration()
        }

    suspend fun checkAppVersion(): Flow<Result<String?>> {
        return appVersionUpdateUseCase()
    }

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }
}
