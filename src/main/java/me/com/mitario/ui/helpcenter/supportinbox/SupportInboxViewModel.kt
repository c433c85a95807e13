package me.com.mitario.ui.helpcenter.supportinbox

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import me.com.mitario.data.datasource.local.entity.helpcenter.SupportInboxEntity
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.helpcenter.SupportInboxResponse
import support.GetSupportInboxForBlockedUserUseCase
import support.GetSupportInboxUseCase
import support.GetUnreadSupportInboxUseCase
import support.InsertSupportInboxToDBUseCase
import support.MarkAsReadInboxItemUseCase
import javax.inject.Inject

@HiltViewModel
class SupportInboxViewModel @Inject constructor(
    private val getSupportInboxUseCase: GetSupportInboxUseCase,
    private val getSupportInboxForBlockedUserUseCase: GetSupportInboxForBlockedUserUseCase,
    private val getUnreadSupportInboxUseCase: GetUnreadSupportInboxUseCase,
    private val insertSupportInboxToDBUseCase: InsertSupportInboxToDBUseCase,
    private val markAsReadInboxItemUseCase: MarkAsReadInboxItemUseCase
) : ViewModel() {

    /**
     * The scope combines Dispatchers.Default with a SupervisorJob, so a failure in one shared flow
     * does not cancel the others started here.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    suspend fun getUnreadCount(driverId: String): Int {
        return getUnreadSupportInboxUseCase(driverId)
    }

    /**
     * Each call builds a new StateFlow that starts as Result.Loading. The upstream keeps running
     * for 5 seconds after the last collector leaves, so a brief gap such as a rotation does not
     * restart the request.
     */
    suspend fun getSupportInbox(id: Int): StateFlow<Result<SupportInboxResponse>> {
        return getSupportInboxUseCase(id).stateIn(
            coroutineScope,
            SharingStarted.WhileSubscribed(stopTimeoutMillis = 5000L),
            Result.Loading("Loading...")
        )
    }

    /**
     * Shared the same way as getSupportInbox. The blocked-user use case also takes driverId.
     */
    suspend fun getSupportInboxForBlockedUser(
        id: Int,
        driverId: String
    ): StateFlow<Result<SupportInboxResponse>> {
        return getSupportInboxForBlockedUserUseCase(id, driverId).stateIn(
            coroutineScope,
            SharingStarted.WhileSubscribed(stopTimeoutMillis = 5000L),
            Result.Loading("Loading...")
        )
    }


    suspend fun insertSupportInbox(supportInbox: SupportInboxEntity) {
        insertSupportInboxToDBUseCase(supportInbox)
    }

    suspend fun markAsRead(inboxItemId: String) {
        markAsReadInboxItemUseCase(inboxItemId)
    }

    override fun onCleared() {
        coroutineScope.cancel()
        super.onCleared()
    }
}
