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
        authToken: String?,
        rideId: String?,
        passengerId: String?,
        driverId: String?,
        reasons: ArrayList<String?>?,
        rating: Int,
        praiseCommentId: String?,
        isAnonymousReview: Boolean,
    ) = ratePassengerRepository.ratePassenger(authToken, passengerId.orEmpty(), rideId.orEmpty(), driverId, ArrayList(reasons.orEmpty().filterNotNull()), rating, praiseCommentId.orEmpty(), isAnonymousReview)
}
