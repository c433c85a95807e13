/*
 * Declares submitting a ride offer for a ride id, which emits the resulting RideData, and
 * cancelling an offer.
 */
package ol

interface RideOfferService {
    suspend fun submitRideOffer(
        rideOffer: me.com.mitario.data.datasource.remote.model.response.taxiposition.RideOfferData,
        rideId: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.taxiposition.RideData>>

    /**
     * Emits Result<Void?>, so a success carries no body.
     */
    suspend fun cancelRideOffer(
        rideId: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<Void?>>

}
