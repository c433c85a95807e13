/*
 * Declares ride cancellation by id, which emits Result<Void>, and removal of a ride from the
 * database.
 */
package ol

interface PushTokenService {
    suspend fun cancelRide(
        rideId: String
    ): kotlinx.coroutines.flow.Flow<me.com.mitario.data.datasource.remote.model.Result<Void>>

    suspend fun deleteRideFromDB(
        rideId: String
    )
}
