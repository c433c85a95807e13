package ol

interface RideBoardService {
    /**
     * The out projection lets implementations emit a List subtype; callers read it as List.
     */
    suspend fun fetchRideBoard(): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<out List<me.com.mitario.data.datasource.remote.model.response.taxiposition.RideData>>>
    /**
     * Takes the ride id and the whole request list in one call.
     */
    suspend fun submitRideBoard(rideId: String, requests: List<me.com.mitario.data.datasource.remote.model.request.rideboard.RideBoardRequest>): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<me.com.mitario.data.datasource.remote.model.response.RideBoardResponse>>
}
