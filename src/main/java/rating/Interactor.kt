package rating

import ol.FileUploadService

/**
 * Sends the driver's rating of a passenger, with its reasons and comment.
 */
class Interactor(
    private val ratePassengerRepository: FileUploadService,
) {
    suspend fun execute(
        rideId: String?,
        tripId: String?,
        id: String?,
        passengerId: String?,
        reasons: ArrayList<String?>?,
        rating: Int,
        praiseCommentId: String?,
        isAnonymousReview: Boolean,
    ) = ratePassengerRepository.uploadImage(rideId, tripId.orEmpty(), id.orEmpty(), passengerId, ArrayList(reasons.orEmpty().filterNotNull()), rating, praiseCommentId.orEmpty(), isAnonymousReview)
}
