package ol

interface RideOfferService {
    /**
     * The target URL comes from the caller rather than from the service.
     */
    suspend fun submitRideOffer(
        requestBody: me.com.mitario.data.datasource.remote.model.response.taxiposition.RideOfferData,
        requestUrl: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.taxiposition.RideData>>

    /**
     * Result<Void?> carries no usable payload; only success or failure matters.
     */
    suspend fun cancelRideOffer(
        versionName: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<Void?>>

}
