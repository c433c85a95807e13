package support

import ol.RatingTicketService

class PostRateTicketUseCase(
    private val ratingTicketRepository: RatingTicketService,
) {
    suspend operator fun invoke(ticketId: Int, rating: String, comment: String) = ratingTicketRepository.createRatingTicketShort(ticketId, rating, comment)
}
