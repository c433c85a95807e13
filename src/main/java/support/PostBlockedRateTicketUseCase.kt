package support

import ol.RatingTicketService

class PostBlockedRateTicketUseCase(
    private val ratingTicketRepository: RatingTicketService,
) {
    suspend operator fun invoke(ticketId: Int, subject: String, message: String, driverId: String) = ratingTicketRepository.createRatingTicket(ticketId, subject, message, driverId)
}
