package rating

import ol.FileUploadService

/**
 * Sends the driver's rating of a passenger, with its reasons and comment. The screen hands on the
 * token, the ride, the passenger and the driver; the upload takes the passenger before the ride.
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
    ) = ratePassengerRepository.uploadImage(rideId, id.orEmpty(), tripId.orEmpty(), passengerId, ArrayList(reasons.orEmpty().filterNotNull()), rating, praiseCommentId.orEmpty(), isAnonymousReview)
}
