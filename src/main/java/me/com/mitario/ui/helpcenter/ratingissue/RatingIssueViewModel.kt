/*
 * Passes rating-issue submissions to injected use cases and holds no state of its own. There are
 * two paths: a blocked-driver ticket that carries a subject, a message and a driverId, and an
 * ordinary rating that carries a rating and a comment. Each method hands back the use case's Flow
 * of Result<RatingTicketResponse> unchanged, so the caller decides when to collect it.
 */
package me.com.mitario.ui.helpcenter.ratingissue

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import me.com.mitario.data.datasource.remote.model.Result
import me.com.mitario.data.datasource.remote.model.response.helpcenter.RatingTicketResponse
import kotlinx.coroutines.flow.Flow
import support.PostBlockedRateTicketUseCase
import support.PostRateTicketUseCase
import javax.inject.Inject

@HiltViewModel
class RatingIssueViewModel @Inject constructor(
    private val postRateTicketUseCase: PostRateTicketUseCase,
    private val postBlockedRateTicketUseCase: PostBlockedRateTicketUseCase
) :
    ViewModel() {

    /**
     * The blocked path, with the ticket text and the driver id forwarded in the same order the use
     * case takes them.
     */
    suspend fun postBlockedRateTicket(
        ticketId: Int,
        subject: String,
        message: String,
        driverId: String
    ): Flow<Result<RatingTicketResponse>> {
        return postBlockedRateTicketUseCase(ticketId, subject, message, driverId)
    }

    /**
     * The ordinary path, where rating is passed as a String exactly as received, with no parsing
     * or range check here.
     */
    suspend fun postRateTicket(
        ticketId: Int,
        rating: String,
        comment: String
    ): Flow<Result<RatingTicketResponse>> {
        return postRateTicketUseCase(ticketId, rating, comment)
    }

}
