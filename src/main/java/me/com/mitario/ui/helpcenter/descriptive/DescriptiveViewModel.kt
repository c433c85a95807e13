/*
 * Submits help-center complaints through two use cases, one for ordinary tickets and one that also
 * carries a driver id, and exposes each request as a StateFlow of Result. Nullable form fields
 * become empty strings before the call, while the image file passes through as is. Both flows are
 * shared in a private scope on the main dispatcher that lives until onCleared cancels it.
 */
package me.com.mitario.ui.helpcenter.descriptive

import androidx.lifecycle.ViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.helpcenter.ContactUsResponse
import usecase.PostComplainBlockUserUseCase
import support.PostComplainUseCase

class DescriptiveViewModel(
    private val postComplainUseCase: PostComplainUseCase,
    private val postComplainBlockUserUseCase: PostComplainBlockUserUseCase
) : ViewModel() {

    /**
     * SupervisorJob keeps one failed request from cancelling the other flows shared in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    /**
     * Each call builds a new flow that starts on its first subscriber, holds Loading until the use
     * case emits, and stops 5000 ms after the last subscriber leaves.
     */
    suspend fun postTicketComplain(
        imageFile: File?,
        categoryId: String?,
        details: String?,
        rideId: String?,
        phone: String?,
        email: String?,
        isOrderIssue: Boolean
    ): StateFlow<Result<ContactUsResponse>> = postComplainUseCase(
        imageFile = imageFile,
        categoryId = categoryId.orEmpty(),
        details = details.orEmpty(),
        rideId = rideId.orEmpty(),
        phone = phone.orEmpty(),
        email = email.orEmpty(),
        isOrderIssue = isOrderIssue
    ).stateIn(
        scope,
        SharingStarted.WhileSubscribed(5000),
        Result.Loading("Loading...")
    )

    suspend fun postTicketComplainBlockUser(
        imageFile: File?,
        categoryId: String?,
        details: String?,
        rideId: String?,
        phone: String?,
        email: String?,
        driverId: String?
    ): StateFlow<Result<ContactUsResponse>> = postComplainBlockUserUseCase(
        imageFile = imageFile,
        categoryId = categoryId.orEmpty(),
        details = details.orEmpty(),
        rideId = rideId.orEmpty(),
        phone = phone.orEmpty(),
        email = email.orEmpty(),
        driverId = driverId.orEmpty()
    ).stateIn(
        scope,
        SharingStarted.WhileSubscribed(5000),
        Result.Loading("Loading...")
    )
}
