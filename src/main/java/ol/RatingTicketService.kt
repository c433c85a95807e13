/*
 * Declares two rating-ticket submissions, each returning a Result-wrapped RatingTicketResponse
 * through a Flow.
 */
package ol

interface RatingTicketService {
    suspend fun createRatingTicket(
        rating: Int,
        experience: String,
        recommend: String,
        comment: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.helpcenter.RatingTicketResponse>>

    /**
     * Same as createRatingTicket but without the comment; rating is an Int, while experience and
     * recommend are Strings.
     */
    suspend fun createRatingTicketShort(
        rating: Int,
        experience: String,
        recommend: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.helpcenter.RatingTicketResponse>>
}
