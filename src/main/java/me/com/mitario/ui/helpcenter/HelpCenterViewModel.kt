package me.com.mitario.ui.helpcenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import support.GetHelpCenterCacheUseCase
import support.GetHelpCenterUseCase
import support.GetSupportInboxUseCase
import support.GetUnreadSupportInboxUseCase
import support.HelpCenterForBlockedUserUseCase
import support.InsertSupportInboxToDBUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import me.com.mitario.data.datasource.local.entity.helpcenter.SupportInboxEntity
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.helpcenter.HelpCenterResponse
import me.com.mitario.data.datasource.remote.model.response.helpcenter.SupportInboxResponse

/** Responsible for providing help center api data. **/
class HelpCenterViewModel(
    private val getGetHelpCenterUseCase: GetHelpCenterUseCase,
    private val getGetHelpCenterCacheUseCase: GetHelpCenterCacheUseCase,
    private val getHelpCenterForBlockedUserUseCase: HelpCenterForBlockedUserUseCase,
    private val getSupportInboxUseCase: GetSupportInboxUseCase,
    private val insertSupportInboxToDBUseCase: InsertSupportInboxToDBUseCase,
    private val getUnreadSupportInboxUseCase: GetUnreadSupportInboxUseCase
) : ViewModel() {

    /**
     * Flows are shared on the IO dispatcher under a SupervisorJob, so one failing child does not
     * cancel the others in this scope.
     */
    private val scope = CoroutineScope(
        context = SupervisorJob() + Dispatchers.IO
    )

    /**
     * Emits Loading first. A collector that re-subscribes to the returned flow within 5000 ms does
     * not restart the request.
     */
    suspend fun getHelpCenter(): StateFlow<Result<HelpCenterResponse>> {
        val flow = getGetHelpCenterUseCase()
        return flow.stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = Result.Loading("Loading...")
        )
    }

    suspend fun getCachedToken(): Flow<String> {
        return getGetHelpCenterCacheUseCase()
    }

    /**
     * This method is used to fetch the HelpCenterData for the blocked user.
     */
    suspend fun getHelpCenterForBlockedUser(uinqueId: String): StateFlow<Result<HelpCenterResponse>> {
        // Same sharing rules as getHelpCenter, but the request is keyed by uinqueId.
        val flow = getHelpCenterForBlockedUserUseCase(uinqueId)
        return flow.stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = Result.Loading("Loading...")
        )
    }

    private var supportInboxLiveData = MutableLiveData<Result<SupportInboxResponse>>()
    val supportInboxResult: LiveData<Result<SupportInboxResponse>> get() = supportInboxLiveData

    suspend fun getUnreadSupportInboxCount(riderID: String): Int {
        return getUnreadSupportInboxUseCase.invoke(riderID)
    }

    fun getSupportInbox() {
        viewModelScope.launch {
            // WhileSubscribed(0) stops the upstream as soon as the collect below ends, which
            // happens when viewModelScope is cancelled.
            getSupportInboxUseCase(0).stateIn(
                scope = scope,
                started = SharingStarted.WhileSubscribed(0),
                initialValue = Result.Loading("Loading...")
            ).collect {
                // Every emission, starting with Loading, is forwarded to supportInboxResult
                // observers.
                supportInboxLiveData.value = it
            }
        }
    }

    suspend fun insertSupportInbox(data: SupportInboxEntity) {
        insertSupportInboxToDBUseCase(data)
    }

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }
}
